package com.example.dangerouscargodriver.ui.activity.resource.dispatch.order

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 自有运力装卸货磅单（参数：OrderListBean 订单）
 */
class PoundOwnCapacityActivity : SimpleTitleActivity("自有运力磅单")
