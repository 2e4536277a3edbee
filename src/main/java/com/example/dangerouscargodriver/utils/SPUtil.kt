/*
 * Reads and writes the app-private "config" preferences, which are fetched again on each access.
 */
package com.example.dangerouscargodriver.utils

import android.content.Context
import com.example.dangerouscargodriver.BaseApplication

/**
 * 本地配置
 */
object SPUtil {
    private val sp get() = BaseApplication.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    @JvmStatic
    fun put(key: String, value: Any) {
        // Booleans are stored as booleans; anything else is stored through toString, so an Int 5
        // becomes the string "5".
        when (value) {
            is Boolean -> sp.edit().putBoolean(key, value).apply()
            else -> sp.edit().putString(key, value.toString()).apply()
        }
    }

    //是否首次使用（引导页看完前为 true）
    @JvmStatic
    fun isFirst(): Boolean = sp.getBoolean("is_first", true)
}
