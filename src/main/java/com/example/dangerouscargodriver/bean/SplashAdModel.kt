/*
 * Serializable ad record whose fields all start null, so an unset ad_show or jump_type reads as
 * null, not 0.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 开屏/弹窗广告（ad/splash、ad/popup）
 */
class SplashAdModel : Serializable {
    var ad_id: Int? = null//广告ID
    var ad_show: Int? = null//1 显示
    var ad_url: String? = null//广告图片
    var jump_type: Int? = null//跳转类型 1..10
    var value: String? = null//跳转值
}
