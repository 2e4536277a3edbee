/*
 * Shows the portal's header row: the company name and a Chinese label for its class type. It keeps
 * a FragmentManager, although the bind code here does not use it.
 */
package com.example.dangerouscargodriver.ui.activity.company.item

import androidx.fragment.app.FragmentManager
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CompanyClassName
import com.example.dangerouscargodriver.bean.CompanyInfo

//企业门户：企业名称与类型

class EnterpriseInformationItem(val info: CompanyInfo?, private val fm: FragmentManager) : DslAdapterItem() {

    /**
     * Fixes the tag and layout once at construction.
     */
    init {
        itemTag = "EnterpriseInformationItem"
        itemLayoutId = R.layout.item_enterprise_information
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.tv(R.id.tv_name)?.text = info?.co_name
        // Four class types have their own label. A null info, or any other type, falls through to
        // "运输企业", so that label is the default.
        itemHolder.tv(R.id.tv_type)?.text = when (info?.coClassType()) {
            CompanyClassName.STORAGE -> "储运企业"
            CompanyClassName.CHEMICAL -> "化工企业"
            CompanyClassName.HAZARDOUSWASTE -> "危废企业"
            CompanyClassName.MALLSERVICEPROVIDER -> "商城服务商"
            else -> "运输企业"
        }
    }
}
