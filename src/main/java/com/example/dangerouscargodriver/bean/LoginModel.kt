/*
 * Login result holding the session token and the account number, both nullable.
 */
package com.example.dangerouscargodriver.bean

/**
 * 登录结果（user/login）
 */
class LoginModel {
    var token: String? = null
    var user_account_no: String? = null//账号编号
}
