package com.example.dangerouscargodriver.ui.activity.entry

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 入职资料与培训考试
 */
class EmployeeEntryActivity : SimpleTitleActivity("入职培训")
