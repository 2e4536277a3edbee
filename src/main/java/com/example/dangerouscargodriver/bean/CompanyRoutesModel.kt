/*
 * Serializable portal route from one city to another, with the goods carried.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：货源线路（routes_list 元素）
 */
class CompanyRoutesModel : Serializable {
    var id: Int? = null
    var from_city: String? = null//出发城市
    var to_city: String? = null//到达城市
    var sg_name: String? = null//货物名称
}
