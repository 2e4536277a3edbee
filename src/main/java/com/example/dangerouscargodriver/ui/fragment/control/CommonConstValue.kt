package com.example.dangerouscargodriver.ui.fragment.control

/**
 * 常量：认证状态、角色、页面参数名及取值
 */
object CommonConstValue {
    //认证状态（UserInfo.userInfo.verificationStatus）：0 未认证 1 待审核 2 已认证 3 待复审
    const val NO_CERTIFIED = "0"
    const val TO_BE_AUDITED = "1"
    const val TO_BE_REVIEWED = "3"

    //角色ID
    const val ROLE_7 = "7"
    const val ROLE_34 = "34"

    //装载方式：1 零担 2 整车
    const val LOAD_TYPE = "load_type"
    const val LOAD_TYPE_ONE = 1
    const val LOAD_TYPE_TWO = 2

    //手机号
    const val MOBILE = "mobile"

    //场景类型：1 派单发货 2 合同派单 4 发布货源
    const val SCENARIO_TYPE = "scenario_type"
    const val ONE_TYPE = 1
    const val TOW_TYPE = 2
    const val FOUR_TYPE = 4
}
