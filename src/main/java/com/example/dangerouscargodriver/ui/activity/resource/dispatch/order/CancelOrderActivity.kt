package com.example.dangerouscargodriver.ui.activity.resource.dispatch.order

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 订单取消进度（参数：data 取消信息、order_id、current_user_type、bankAccountId）
 */
class CancelOrderActivity : SimpleTitleActivity("取消进度")
