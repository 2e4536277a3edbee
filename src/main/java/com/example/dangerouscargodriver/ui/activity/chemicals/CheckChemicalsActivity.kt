package com.example.dangerouscargodriver.ui.activity.chemicals

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 查化学品（路由 vsiji/activity/CheckChemicalsActivity）
 */
class CheckChemicalsActivity : SimpleTitleActivity("查化学品")
