package com.example.dangerouscargodriver.ui.activity.guide

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 引导页（首次使用时由企业门户返回打开）
 */
class GuideActivity : SimpleTitleActivity("引导")
