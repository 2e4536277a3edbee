package com.example.dangerouscargodriver.ui.activity.resource.dispatch.order

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 上传磅单（参数：OrderListBean 订单）
 */
class PoundListUploadActivity : SimpleTitleActivity("上传磅单")
