/*
 * Rendering helpers for company lists. One turns each regex match into a star image span, and the
 * other appends a tag item to a DslAdapter.
 */
package com.example.dangerouscargodriver.ui.fragment.home.adapter

import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.PortalCompanyModel

/**
 * 公司星级：每个 "*" 换成一个星星图标
 */
fun companyConvertSpanClick(holder: BaseViewHolder): (MatchResult) -> Any? = {
    ImageSpan(holder.itemView.context, R.mipmap.ic_company_star)
}

/**
 * 公司标签：一个标签一项，文字颜色随 vip 等级（与公司描述一致）
 */
fun DslAdapter.companyTagRender(label: String, item: PortalCompanyModel) {
    // Appended at the end, so tags appear in call order; the colour is read from item.vip_level at
    // bind time.
    addLastItem(DslAdapterItem().apply {
        itemLayoutId = R.layout.item_company_tag
        itemBindOverride = { itemHolder, _, _, _ ->
            itemHolder.tv(R.id.tv_tag)?.apply {
                text = label
                setTextColor(
                    ContextCompat.getColor(
                        context, when (item.vip_level) {
                            // Levels 1 and 3 use white, 2 uses c_666666, and any other value uses
                            // c_999999.
                            1, 3 -> R.color.white
                            2 -> R.color.c_666666
                            else -> R.color.c_999999
                        }
                    )
                )
            }
        }
    })
}
