package com.example.dangerouscargodriver.ui.activity.set_up

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 个人设置
 */
class SetupActivity : SimpleTitleActivity("个人设置")
