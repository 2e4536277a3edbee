package com.example.dangerouscargodriver.ui.activity.mall

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 商城订单（路由 vsiji/activity/MallOrder）
 */
class MallOrderActivity : SimpleTitleActivity("我的订单")
