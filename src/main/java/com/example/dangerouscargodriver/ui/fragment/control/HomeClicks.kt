package com.example.dangerouscargodriver.ui.fragment.control

/**
 * One constant for each role type named in the trailing comments.
 */
enum class HomeClicks{
    PERSONALUSER,//个人用户
    TRANSPORTATIONENTERPRISE,//运输企业
    INDIVIDUALCAROWNER,//个人车主
    CHEMICALENTERPRISE,//化工企业
    FLEETADMINISTRATOR,//车队管理员
    SHOPPINGMALLSERVICEPROVIDER//商城服务商
}
