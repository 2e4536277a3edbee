package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：企业信息（CompanyPortalInfo.company_info）
 */
class CompanyInfo : Serializable {
    var co_id: Int? = null//企业ID
    var co_name: String? = null//企业名称
    var co_class_id: Int? = null//企业类型ID 1运输 2储运 3化工 4危废 5商城服务商
    var shareCompany: String? = null//分享图片地址

    /**
     * Unknown ids fall back to TRANSPORT.
     */
    fun coClassType(): CompanyClassName = when (co_class_id) {
        2 -> CompanyClassName.STORAGE
        3 -> CompanyClassName.CHEMICAL
        4 -> CompanyClassName.HAZARDOUSWASTE
        5 -> CompanyClassName.MALLSERVICEPROVIDER
        else -> CompanyClassName.TRANSPORT
    }
}
