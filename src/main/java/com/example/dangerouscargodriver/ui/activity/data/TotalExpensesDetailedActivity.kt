package com.example.dangerouscargodriver.ui.activity.data

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 总支出明细（参数：date_type）
 */
class TotalExpensesDetailedActivity : SimpleTitleActivity("支出明细")
