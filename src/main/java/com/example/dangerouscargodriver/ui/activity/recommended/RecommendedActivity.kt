package com.example.dangerouscargodriver.ui.activity.recommended

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 推荐页（参数 index：0 / 1）
 */
class RecommendedActivity : SimpleTitleActivity("为你推荐")
