package com.example.dangerouscargodriver.ui.activity.order

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 确认订单（路由 vsiji/activity/orderCreation，参数 goods_id）
 */
class OrderCreationActivity : SimpleTitleActivity("确认订单")
