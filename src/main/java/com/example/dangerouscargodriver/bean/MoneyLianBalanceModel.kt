/*
 * Wallet balance held as a nullable string rather than a number.
 */
package com.example.dangerouscargodriver.bean

/**
 * 钱包余额（wallet/money）
 */
class MoneyLianBalanceModel {
    var balance: String? = null//可用余额
}
