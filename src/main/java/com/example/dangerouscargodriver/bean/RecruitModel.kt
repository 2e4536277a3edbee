/*
 * Implements Serializable so an entry can be stored or passed whole; every field starts null.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：招聘信息（recruit_list 元素）
 */
class RecruitModel : Serializable {
    var id: Int? = null
    var title: String? = null//职位
    var salary: String? = null//薪资
    var city: String? = null//工作城市
}
