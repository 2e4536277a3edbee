package com.example.dangerouscargodriver.ui.activity.recruitment

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 求职详情（参数 id）
 */
class JobWantedActivity : SimpleTitleActivity("求职详情")
