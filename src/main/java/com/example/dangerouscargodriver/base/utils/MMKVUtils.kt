package com.example.dangerouscargodriver.base.utils

import android.content.Context
import com.example.dangerouscargodriver.BaseApplication

/**
 * 本地键值存储（MMKV 只有原生实现，这里存在 SharedPreferences 里）
 */
object MMKVUtils {
    private val sp get() = BaseApplication.appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    //通知权限是否已经请求过
    var notificationsType: Boolean
        get() = sp.getBoolean("notificationsType", false)
        set(value) = sp.edit().putBoolean("notificationsType", value).apply()
}
