package com.example.dangerouscargodriver.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * 确认订单框：工作台只持有它（mConfirmDialog，收到 1015 时关闭），没有地方打开它
 */
class ConfirmDialog : DialogFragment()
