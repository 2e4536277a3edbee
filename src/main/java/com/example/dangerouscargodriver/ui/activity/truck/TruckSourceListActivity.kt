package com.example.dangerouscargodriver.ui.activity.truck

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 我的车源
 */
class TruckSourceListActivity : SimpleTitleActivity("我的车源")
