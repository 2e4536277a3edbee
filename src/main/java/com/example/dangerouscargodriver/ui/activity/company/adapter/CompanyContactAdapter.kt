/*
 * Shows each CompanyContactModel as one row of item_company_contact, with its name and phone
 * written straight into tv_name and tv_phone.
 */
package com.example.dangerouscargodriver.ui.activity.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.bean.CompanyContactModel

/**
 * 企业联系人列表：姓名、电话
 */
class CompanyContactAdapter : BaseQuickAdapter<CompanyContactModel, BaseViewHolder>(R.layout.item_company_contact) {

    override fun convert(holder: BaseViewHolder, item: CompanyContactModel) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_phone, item.phone)
    }
}
