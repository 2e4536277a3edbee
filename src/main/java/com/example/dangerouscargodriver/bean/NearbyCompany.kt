/*
 * Serializable count of nearby companies, together with the list of those companies.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：周边企业（nearby_company）
 */
class NearbyCompany : Serializable {
    var count: Int? = null//周边企业数量
    var list: ArrayList<PortalCompanyModel>? = null//周边企业列表
}
