package com.example.dangerouscargodriver.base.utils

import com.example.dangerouscargodriver.utils.SPUtil

/**
 * 本地键值存储（MMKV 只有原生实现，这里存在 SPUtil 里）
 */
object MMKVUtils {
    //通知权限是否已经请求过
    var notificationsType: Boolean
        get() = SPUtil.getBoolean("notificationsType")
        set(value) = SPUtil.put("notificationsType", value)
}
