/*
 * Serializable portal truck entry that pairs a plate number with a vehicle type.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：车辆信息（truck_list 元素）
 */
class CompanyTruckModel : Serializable {
    var id: Int? = null
    var car_number: String? = null//车牌号
    var truck_type: String? = null//车型
}
