/*
 * Holds one mini-program link string returned by either endpoint.
 */
package com.example.dangerouscargodriver.bean

/**
 * 小程序链接（news/appletUrl、company/appletUrl）
 */
class AppletWebUrlModel {
    var url: String? = null
}
