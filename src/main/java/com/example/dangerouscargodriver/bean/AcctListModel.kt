package com.example.dangerouscargodriver.bean

/**
 * 绑定的银行账户（wallet/acctList 元素）
 */
class AcctListModel {
    var id: Int? = null
    var bank_name: String? = null//开户行
    var card_no: String? = null//卡号
}
