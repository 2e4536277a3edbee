package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 合同派单订单详情（参数：load_type 装载方式、mobile 手机号、scenario_type 场景）
 */
class ContractDispatchPlatformActivity : SimpleTitleActivity("合同派单")
