package com.example.dangerouscargodriver.bean

/**
 * 在途订单（order/userInTransit）
 */
class UserInTransitOrderModel {
    var order_id: Int? = null
    var sg_name: String? = null//货物名称
}
