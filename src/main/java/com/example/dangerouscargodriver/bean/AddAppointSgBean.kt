/*
 * Holds a draft's goods name and company id; either may be unset.
 */
package com.example.dangerouscargodriver.bean

/**
 * 指定发货的货源草稿（appViewModel.mAddAppointSgBean）
 */
class AddAppointSgBean {
    var sg_name: String? = null//货物名称
    var co_id: Int? = null//指定企业ID
}
