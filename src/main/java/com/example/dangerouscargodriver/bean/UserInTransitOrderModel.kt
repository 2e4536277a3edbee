/*
 * Holds a single order id that stays null until assigned.
 */
package com.example.dangerouscargodriver.bean

/**
 * 在途订单（order/userInTransit）
 */
class UserInTransitOrderModel {
    var order_id: Int? = null
}
