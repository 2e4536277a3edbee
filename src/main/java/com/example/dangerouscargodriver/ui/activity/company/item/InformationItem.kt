/*
 * Shows the portal's service content as one text row per entry, each with a bold title and its
 * content below. The edit flag only toggles the visibility of the edit tip.
 */
package com.example.dangerouscargodriver.ui.activity.company.item

import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CompanyPortalInfo
import com.example.dangerouscargodriver.ext.visibleOrGone

//企业门户：服务内容；编辑模式下显示编辑提示

class InformationItem(val info: CompanyPortalInfo) : DslAdapterItem() {

    //编辑模式
    var edit: Boolean = false

    init {
        itemTag = "InformationItem"
        itemLayoutId = R.layout.item_information
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Changing edit takes effect only when the item is bound again.
        itemHolder.view(R.id.tv_edit_tip)?.visibleOrGone(edit)
        itemHolder.v<LinearLayout>(R.id.ll_list)?.apply {
            // Recycled views still hold the rows from the previous bind, so they are cleared
            // first; otherwise the rows would pile up on every rebind.
            removeAllViews()
            info.service_content?.forEach { service ->
                addView(TextView(context).apply {
                    // The title and content are parsed as HTML, so any tags inside the content are
                    // rendered and not shown as text; null parts become empty.
                    text = Html.fromHtml("<b>${service.title ?: ""}</b><br/>${service.content ?: ""}", Html.FROM_HTML_MODE_LEGACY)
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    // Adds an 8dp top padding to separate entries.
                    setPadding(0, SizeUtils.dp2px(8f), 0, 0)
                })
            }
        }
    }
}
