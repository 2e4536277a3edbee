package com.example.dangerouscargodriver.ui.activity.mall

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 商城（路由 vsiji/activity/MallActivity）
 */
class MallActivity : SimpleTitleActivity("危商城")
