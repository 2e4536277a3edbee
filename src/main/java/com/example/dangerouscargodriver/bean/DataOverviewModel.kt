package com.example.dangerouscargodriver.bean

/**
 * Counts, proportions and amounts are all held as String, so parse them before any arithmetic.
 */
class DataOverviewModel {
    var date:String? = null//date 数据时间
    var user_message_count:String? = null//消息量
    var visits_count:String? = null//流量
    var total_staff_count:String? = null//承运人数
    var total_truck_count:String? = null//承运车辆数
    var order_count:String? = null//西务中心订单量
    var order_goods_count:String? = null//货物量
    var in_transit_proportion:String? = null//在运比例
    var un_transit_proportion:String? = null//非在运比例
    var order_truck_count:String? = null//车辆统计
    var all_count:String? = null//全部车辆
    var in_transit_count:String? = null//在运车辆
    var un_transit_count:String? = null//非在运车辆
    var income_amount:String? = null//组织账户余额
    var approval_expend_amount:String? = null//本日预支情况
    var approval_count:String? = null//审批额
    var order_expend_amount:String? = null//提货额
    /**
     * This is the only Int here: the workbench display flag.
     */
    var show_workbench:Int? = null//是否显示工作台模块
    var total_income_amount:String? = null//累计收入
    var total_expend_amount:String? = null//累计支出
}
