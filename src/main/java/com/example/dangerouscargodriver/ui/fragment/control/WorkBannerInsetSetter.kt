/*
 * Gives a work banner item a bottom inset of 10 dp, converted to pixels.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import com.blankj.utilcode.util.SizeUtils

internal object WorkBannerInsetSetter :
    (ItemWorkBanner) -> Unit {
    override fun invoke(item: ItemWorkBanner) {
        item.itemBottomInsert = SizeUtils.dp2px(10f)
    }
}
