/*
 * Serializable startup data that decides whether to prompt for an update and whether to hide the
 * risk-control entry.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 应用初始化信息（app/init）
 */
class AppInitModel : Serializable {
    var update: Int = 0//0 不更新，其他值弹出更新
    var neikong: Int? = null//1 隐藏风控入口
    var version: String? = null//新版本号
    var content: String? = null//更新说明
    var download_url: String? = null//安装包下载地址（可相对于服务端地址）
}
