package com.example.dangerouscargodriver.ui.activity.options

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布车源
 */
class AddOptionsActivity : SimpleTitleActivity("发布车源")
