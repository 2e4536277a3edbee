package com.example.dangerouscargodriver.bean

/**
 * 企业联系人（company/contactList 元素）
 */
class CompanyContactModel {
    var name: String? = null//联系人
    var phone: String? = null//联系电话
}
