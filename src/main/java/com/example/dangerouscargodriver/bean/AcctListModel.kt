package com.example.dangerouscargodriver.bean

/**
 * 绑定的银行账户（wallet/acctList 元素；应用只看个数）
 */
class AcctListModel
