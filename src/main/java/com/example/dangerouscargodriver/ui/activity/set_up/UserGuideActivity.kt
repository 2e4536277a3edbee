package com.example.dangerouscargodriver.ui.activity.set_up

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 使用指南
 */
class UserGuideActivity : SimpleTitleActivity("使用指南")
