/*
 * Serializable portal message with author, text and time, each null when missing.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：企业互动/留言（interact_list 元素）
 */
class CompanyInteractModel : Serializable {
    var id: Int? = null
    var nickname: String? = null//留言人
    var content: String? = null//留言内容
    var create_time: String? = null//留言时间
}
