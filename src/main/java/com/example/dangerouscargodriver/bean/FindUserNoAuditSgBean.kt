/*
 * Holds the unreviewed-goods flag as a nullable string rather than a number.
 */
package com.example.dangerouscargodriver.bean

/**
 * 是否有未审核的货源（sg/findUserNoAudit）
 */
class FindUserNoAuditSgBean {
    var notPassSg: String? = null//"1" 有未审核货源
}
