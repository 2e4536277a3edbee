/*
 * Exposes two methods to page JavaScript. Each one posts its action name and argument to the main
 * thread, then calls the callback there.
 */
package com.example.dangerouscargodriver.ui.activity.web

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * 前端调用的原生方法（注册名 AndroidJS）
 * 前端在 JS 线程调用，动作转到主线程交给 callback(动作名, 参数)
 * @param activity 宿主页面，可为空
 */
class JsApi(
    private val activity: Activity?,
    private val callback: (code: String, callMethod: String?) -> Unit
) {
    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //修改标题
    @JavascriptInterface
    fun editTitleToString(title: String?) {
        // The title is passed as it came in and may be null.
        handler.post { callback("editTitleToString", title) }
    }

    //返回上一页
    @JavascriptInterface
    fun GoBank() {
        // This action carries no argument, so null is passed.
        handler.post { callback("GoBank", null) }
    }
}
