/*
 * Opens WeChat by its URI scheme; when no installed app can handle it, a toast asks the user to
 * install it.
 */
package com.example.dangerouscargodriver.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.example.dangerouscargodriver.ext.toast

/**
 * 在线客服：打开微信（客服服务的简单替身）
 */
object WxUtils {

    @JvmStatic
    fun wx(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            "请先安装微信后联系在线客服".toast()
        }
    }
}
