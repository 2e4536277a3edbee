/*
 * Refreshes the shared user info through appViewModel only after AuthController reports a
 * logged-in user; otherwise it does nothing.
 */
package com.example.dangerouscargodriver.controller

import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.entry.controller.AuthController

/**
 * 用户信息：已登录时从服务端刷新
 */
object UserInfoController {

    fun updateUserInfo() {
        if (AuthController.Instance().checkLogin()) {
            appViewModel.getUserInfo()
        }
    }
}
