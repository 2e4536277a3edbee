/*
 * Serializable invoice details for a portal company: title, tax number, bank and account.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：发票信息（invoice_detail）
 */
class InvoiceDetailModel : Serializable {
    var invoice_title: String? = null//发票抬头
    var tax_number: String? = null//税号
    var bank_name: String? = null//开户行
    var bank_account: String? = null//银行账号
}
