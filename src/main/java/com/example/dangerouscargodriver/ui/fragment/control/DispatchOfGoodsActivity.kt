package com.example.dangerouscargodriver.ui.fragment.control

import com.example.dangerouscargodriver.ui.activity.SimpleTitleActivity

/**
 * 派单发货订单详情（参数：mobile 手机号、scenario_type 场景）
 */
class DispatchOfGoodsActivity : SimpleTitleActivity("派单发货")
