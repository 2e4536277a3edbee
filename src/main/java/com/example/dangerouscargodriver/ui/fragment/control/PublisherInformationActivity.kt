package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 发布货源订单的货源信息（参数：mobile 手机号、scenario_type 场景）
 */
class PublisherInformationActivity : SimpleTitleActivity("货源详情")
