/*
 * Binds help-center grid cells from KeyValueModel, using value as the drawable resource id for the
 * icon and key as the label.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.KeyValueModel

/**
 * 帮助中心宫格：图标 + 名称
 */
class HelpCenterAdapter : BaseQuickAdapter<KeyValueModel, BaseViewHolder>(R.layout.item_help_center) {
    override fun convert(holder: BaseViewHolder, item: KeyValueModel) {
        holder.setImageResource(R.id.iv_icon, item.value)
        holder.setText(R.id.tv_name, item.key)
    }
}
