package com.example.dangerouscargodriver.ui.activity.resource.ordinary

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 货源发布结果（参数：audit_id）
 */
class PublishResourceStepSuccessActivity : SimpleTitleActivity("发布成功")
