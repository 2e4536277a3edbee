package com.example.dangerouscargodriver.ui.activity.truck

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 车辆详情（路由 vsiji/activity/VehicleDetails，参数 id）
 */
class VehicleDetailsActivity : SimpleTitleActivity("车辆详情")
