/*
 * Declares four screens that differ only in the title they pass to SimpleTitleActivity.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/** 个性化定制入口打开的页面：我的企业、我的车辆、我的车队、风控系统 */
class MyEnterpriseActivity : SimpleTitleActivity("我的企业")

class MyVehicleActivity : SimpleTitleActivity("我的车辆")

class MyFleetActivity : SimpleTitleActivity("我的车队")

class RiskControlSystemActivity : SimpleTitleActivity("风控系统")
