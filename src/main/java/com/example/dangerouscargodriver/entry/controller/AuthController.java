/*
 * Keeps the login token and account number in the private SharedPreferences file auth, so login
 * survives restarts. Each call reopens that file through the application context, and login state
 * is only whether the stored token is non-empty.
 */
package com.example.dangerouscargodriver.entry.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.dangerouscargodriver.BaseApplication;

/**
 * 登录状态：token 与账号保存在本地，重启后仍然有效
 */
public class AuthController {

    private static AuthController mInstance;

    public static synchronized AuthController Instance() {
        if (mInstance == null) {
            mInstance = new AuthController();
        }
        return mInstance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return sp().getString("token", "");
    }

    public String getUserAccountNo() {
        return sp().getString("user_account_no", "");
    }

    public boolean checkLogin() {
        return !getToken().isEmpty();
    }

    /**
     * apply writes to disk later but updates the in-memory values at once, so checkLogin sees the
     * new token right away; an empty token still counts as logged out.
     */
    public void login(String token, String userAccountNo) {
        sp().edit().putString("token", token).putString("user_account_no", userAccountNo).apply();
    }

    public void logout() {
        sp().edit().clear().apply();
    }
}
