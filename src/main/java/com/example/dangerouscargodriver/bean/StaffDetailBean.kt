package com.example.dangerouscargodriver.bean

/**
 * 受雇员工详情（user/staffDetail）
 */
class StaffDetailBean {
    var staff_id: Int? = null
    var name: String? = null//姓名
    var phone: String? = null//电话
    var status: Int? = null//在职状态
}
