package com.example.dangerouscargodriver.ui.activity.data

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 数据中心
 */
class DataCenterActivity : SimpleTitleActivity("数据中心")
