/*
 * Loads the Url extra in a WebView with JavaScript enabled and exposes JsApi to page scripts as
 * AndroidJS. The title bar takes the page title when loading finishes, or a title the page sends
 * through JsApi. Back steps through the web history before closing.
 */
package com.example.dangerouscargodriver.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.dangerouscargodriver.base.activity.BaseAmazingActivity
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.ActivityWebBinding
import com.example.dangerouscargodriver.ui.activity.web.JsApi

/**
 * 网页：打开 Url（相对地址拼在网页域名后），标题取网页标题或前端 editTitleToString
 */
class WebActivity : BaseAmazingActivity<ActivityWebBinding, BaseViewModel>(ActivityWebBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        vb.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // JsApi reports page requests to jsApiBreak as a code and an argument string.
        vb.webView.addJavascriptInterface(JsApi(this, this::jsApiBreak), "AndroidJS")
        vb.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                vb.tvTitle.text = view?.title ?: ""
            }
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("Url") ?: ""
        // 与 WebFragment 相同的网页域名
        if (url.contains("https:") || url.contains("http:")) {
            vb.webView.loadUrl(url)
        } else {
            vb.webView.loadUrl("https://cargo-driver.example/${url}")
        }
    }

    override fun createObserver() {
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    //返回：网页能后退则后退，否则关闭
    override fun onBackPressed() {
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun jsApiBreak(code: String, callMethod: String?) {
        // Unknown codes are ignored, and GoBank goes back the same way as the system back key.
        when (code) {
            "editTitleToString" -> vb.tvTitle.text = callMethod ?: ""
            "GoBank" -> onBackPressed()
        }
    }
}
