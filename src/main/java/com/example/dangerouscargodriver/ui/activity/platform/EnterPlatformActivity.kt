package com.example.dangerouscargodriver.ui.activity.platform

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 入驻平台申请
 */
class EnterPlatformActivity : SimpleTitleActivity("入驻平台")
