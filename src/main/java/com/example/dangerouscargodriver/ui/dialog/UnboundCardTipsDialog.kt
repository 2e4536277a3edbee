package com.example.dangerouscargodriver.ui.dialog

import com.example.dangerouscargodriver.ui.fragment.control.BaseTipDialog

/**
 * 未绑卡提示
 */
class UnboundCardTipsDialog : BaseTipDialog("提示", "您还未开通钱包或绑定银行卡，请先开通钱包并绑定银行卡")
