/*
 * Binds each KeyValueModel to an item_customization row: Coil loads the item's value into the
 * row's image view, and the row's text view shows the item's key.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.KeyValueModel

/**
 * 个人定制adapter
 */
class PersonalCustomizationAdapter : BaseQuickAdapter<KeyValueModel, BaseViewHolder>(R.layout.item_customization) {
    override fun convert(holder: BaseViewHolder, item: KeyValueModel) {
        holder.getView<ImageView>(R.id.iv_image).load(item.value)
        holder.setText(R.id.tv_text,item.key)
    }

}
