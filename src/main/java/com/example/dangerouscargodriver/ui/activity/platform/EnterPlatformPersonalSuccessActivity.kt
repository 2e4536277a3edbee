package com.example.dangerouscargodriver.ui.activity.platform

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 入驻审核中 / 已入驻
 */
class EnterPlatformPersonalSuccessActivity : SimpleTitleActivity("入驻成功")
