/*
 * Pages a fixed fragment list in a ViewPager2 hosted by an activity. Page n shows fragments[n],
 * and the page count is the list size.
 */
package com.example.dangerouscargodriver.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Activity 内的 ViewPager2 适配器
 */
class ActivityVPAdapter(
    private val fragments: ArrayList<Fragment>,
    titles: List<String>?,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
