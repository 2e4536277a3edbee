/*
 * Wraps one nullable Info; callers must check both info and submitId, since either may be null.
 */
package com.example.dangerouscargodriver.bean

/**
 * 授权书待提交信息（user/toSubmitInfo）
 */
class ToSubmitInfo {
    var info: Info? = null

    class Info {
        var submitId: Int? = null//待提交ID，0 或空表示无
        var coName: String? = null//申请企业
        var roleName: String? = null//申请角色
    }
}
