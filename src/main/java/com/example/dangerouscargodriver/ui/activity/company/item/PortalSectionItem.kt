/*
 * Shows a titled section whose lines are added as plain TextViews under ll_list. infoRender uses
 * it for each portal section, and SurroundingFacilityItem extends it with its own layout and tag.
 */
package com.example.dangerouscargodriver.ui.activity.company.item

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R

//企业门户：一个栏目（标题 + 每条一行）

open class PortalSectionItem(val title: String, val lines: List<String>) : DslAdapterItem() {

    init {
        // Putting the title in the tag gives each section its own tag, for example
        // "PortalSectionItem_商品公告".
        itemTag = "PortalSectionItem_$title"
        itemLayoutId = R.layout.item_portal_section
        // Adds a 10dp gap above each section.
        itemTopInsert = SizeUtils.dp2px(10f)
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_title)?.text = title
        itemHolder.v<LinearLayout>(R.id.ll_list)?.apply {
            // Clears the rows left from an earlier bind of a recycled view before the lines are
            // added again.
            removeAllViews()
            lines.forEach { line ->
                addView(TextView(context).apply {
                    text = line
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.c_666666))
                    setPadding(0, SizeUtils.dp2px(6f), 0, 0)
                })
            }
        }
    }
}
