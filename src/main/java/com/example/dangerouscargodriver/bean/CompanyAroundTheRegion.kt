/*
 * Serializable peer counts for one region, each left null when absent.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：同行战况（around_the_region）
 */
class CompanyAroundTheRegion : Serializable {
    var region_name: String? = null//区域名称
    var company_count: Int? = null//同行企业数
    var truck_count: Int? = null//同行车辆数
}
