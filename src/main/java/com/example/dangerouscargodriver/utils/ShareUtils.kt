/*
 * Each share call flattens its fields into one text message and opens the system chooser.
 */
package com.example.dangerouscargodriver.utils

import android.content.Intent
import com.example.dangerouscargodriver.BaseApplication

/**
 * 分享：交给系统分享面板（微信分享服务的简单替身）
 */
object ShareUtils {

    //分享到朋友圈
    @JvmStatic
    fun shareWechatMoments(title: String?, desc: String?, imageUrl: String?, webUrl: String?) {
        share(title, listOf(desc, webUrl, imageUrl))
    }

    //分享链接给好友
    @JvmStatic
    fun shareOneKeyShareTitleLinkImageUrl(title: String?, url: String?, imageUrl: String?) {
        share(title, listOf(url, imageUrl))
    }

    //分享图片到朋友圈
    @JvmStatic
    fun shareWechatMomentsToImage(img: String?) {
        share(null, listOf(img))
    }

    private fun share(title: String?, lines: List<String?>) {
        // Null and empty parts are dropped before joining with newlines, e.g. title "T", url null
        // and image "I" give "T\nI".
        val text = (listOf(title) + lines).filter { !it.isNullOrEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title)
        // Starting from the application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        BaseApplication.appContext.startActivity(
            Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
