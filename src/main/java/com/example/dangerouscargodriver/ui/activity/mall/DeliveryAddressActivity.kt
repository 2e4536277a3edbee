package com.example.dangerouscargodriver.ui.activity.mall

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 收货地址（路由 vsiji/activity/DeliveryAddress）
 */
class DeliveryAddressActivity : SimpleTitleActivity("收货地址")
