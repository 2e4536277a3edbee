package com.example.dangerouscargodriver.ui.activity.product

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布产品（路由 vsiji/activity/AddProduct）
 */
class AddProductActivity : SimpleTitleActivity("发布产品")
