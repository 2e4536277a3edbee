/*
 * Serves fragments[n] for page n. The pages are hosted by a parent fragment's child fragment
 * manager and follow that fragment's lifecycle.
 */
package com.example.dangerouscargodriver.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Fragment 内的 ViewPager2 适配器
 */
class ExamineVPAdapter(
    private val fragments: MutableList<Fragment>,
    titles: MutableList<String>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
