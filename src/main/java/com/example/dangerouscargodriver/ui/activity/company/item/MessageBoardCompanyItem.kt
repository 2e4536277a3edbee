/*
 * Shows one portal message row with the nickname, time and content taken directly from
 * CompanyInteractModel. A null field leaves its TextView blank, and the row holds no state beyond
 * its model.
 */
package com.example.dangerouscargodriver.ui.activity.company.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CompanyInteractModel

//企业门户：一条留言

class MessageBoardCompanyItem(val model: CompanyInteractModel) : DslAdapterItem() {

    /**
     * CompanyNewDetailsActivity removes the old messages by this tag before reloading them.
     */
    init {
        itemTag = "MessageBoardCompanyItem"
        itemLayoutId = R.layout.item_message_board_company
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_name)?.text = model.nickname
        itemHolder.tv(R.id.tv_time)?.text = model.create_time
        itemHolder.tv(R.id.tv_content)?.text = model.content
    }
}
