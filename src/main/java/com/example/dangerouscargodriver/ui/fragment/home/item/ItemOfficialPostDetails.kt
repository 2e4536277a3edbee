/*
 * A DslAdapter item that shows an announcement's title as plain text and its content rendered by
 * RichText, with its tag and layout fixed in init.
 */
package com.example.dangerouscargodriver.ui.fragment.home.item

import androidx.fragment.app.FragmentManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.zzhoujay.richtext.RichText

//公告详情

class ItemOfficialPostDetails(val model: NewsInteractionModel, private val fm: FragmentManager) : DslAdapterItem() {

    /**
     * findItemByTag locates this item by the tag.
     */
    init {
        itemTag = "ItemOfficialPostDetails"
        itemLayoutId = R.layout.item_official_post_details
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_title)?.text = model.title
        // Content goes through RichText so markup in it is rendered rather than shown raw; the
        // title is set as it is.
        itemHolder.tv(R.id.tv_content)?.let { RichText.from(model.content).into(it) }
    }
}
