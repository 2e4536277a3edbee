package com.example.dangerouscargodriver.ui.activity.set_up

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 加入社群（路由 vsiji/activity/EnterGroup）
 */
class EnterGroupActivity : SimpleTitleActivity("加入社群")
