package com.example.dangerouscargodriver.ui.activity.resource.dispatch.order

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 确认磅单与运费（参数：OrderListBean 订单；payType 为 true 时为确认支付）
 */
class ConfigurationFreightActivity : SimpleTitleActivity("确认磅单")
