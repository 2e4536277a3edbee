package com.example.dangerouscargodriver.bean

/**
 * 钱包状态（wallet/status），AppViewModel.walletUpgrade 使用
 */
class WalletUpgradeModel {
    var is_open: Int? = null//1 已开通钱包
    var is_bind_card: Int? = null//1 已绑定银行卡
    var is_free: Int? = null//1 已完成免密验证
    var appointment_id: Int? = null//免密验证ID
    var appointment_type: String? = null//免密验证类型
}
