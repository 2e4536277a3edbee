package com.example.dangerouscargodriver.ui.activity.resource.ordinary

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布货源第一步
 */
class PublishResourceStepOneNewActivity : SimpleTitleActivity("发布货源")
