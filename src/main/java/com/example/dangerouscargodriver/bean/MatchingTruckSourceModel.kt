package com.example.dangerouscargodriver.bean

/**
 * 匹配车源（truck/matching 元素）
 */
class MatchingTruckSourceModel {
    var car_number: String? = null//车牌号
    var from_city: String? = null//出发城市
    var to_city: String? = null//到达城市
}
