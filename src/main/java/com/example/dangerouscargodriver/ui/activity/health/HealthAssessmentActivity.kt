package com.example.dangerouscargodriver.ui.activity.health

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 健康测评（路由 vsiji/activity/HealthAssessment）
 */
class HealthAssessmentActivity : SimpleTitleActivity("健康测评")
