/*
 * Binds each KeyValueStringModel to one cell of item_overview, putting value into tv_value and key
 * into tv_key. Click handling is attached by ItemDataOverview.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.KeyValueStringModel

class DataOverviewAdapter : BaseQuickAdapter<KeyValueStringModel, BaseViewHolder>(R.layout.item_overview) {
    override fun convert(holder: BaseViewHolder, item: KeyValueStringModel) {
        holder.setText(R.id.tv_value, item.value)
            .setText(R.id.tv_key, item.key)
    }
}
