/*
 * A list item holding two share buttons. The host assigns flWechatClick and flMomentsClick, and
 * each bind wires them to fl_wechat and fl_moments and sets a 15 dp bottom inset.
 */
package com.example.dangerouscargodriver.ui.fragment.home.item

import android.view.View

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R

//评论详情分享

class ItemInteractionDetailsShare : DslAdapterItem() {

    //点击1
    var flWechatClick: ((View) -> Unit)? = null

    //点击2
    var flMomentsClick: ((View) -> Unit)? = null

    init {
        itemTag = "ItemInteractionDetailsShare"
        itemLayoutId = R.layout.item_interaction_details_share
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        // When a callback is null, the button's listener is set to null, which clears any listener
        // left from an earlier bind.
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        //下占位
        itemBottomInsert = SizeUtils.dp2px(15f)
        //分享到微信
        itemHolder.view(R.id.fl_wechat)?.setOnClickListener(flWechatClick?.let { View.OnClickListener(it) })
        //分享到朋友圈
        itemHolder.view(R.id.fl_moments)?.setOnClickListener(flMomentsClick?.let { View.OnClickListener(it) })
    }
}
