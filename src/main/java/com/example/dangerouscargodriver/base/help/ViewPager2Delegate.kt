/*
 * Keeps a pager and a tab layout on the same index by hooking each one's selection callback.
 */
package com.example.dangerouscargodriver.base.help

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

/**
 * ViewPager2 与 DslTabLayout 双向联动：点 tab 切页，翻页选中对应的 tab（之后再加入的 tab 也适用）
 */
class ViewPager2Delegate(val viewPager: ViewPager2, val dslTabLayout: DslTabLayout) {

    init {
        // Only user taps move the pager, so a tab change made from onPageSelected never moves the
        // pager back.
        dslTabLayout.onTabSelected = { index, fromUser ->
            if (fromUser && viewPager.currentItem != index) viewPager.setCurrentItem(index, false)
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dslTabLayout.setCurrentItem(position)
            }
        })
    }
}
