/*
 * Shows one web page inside a fragment and links it to the app. initView sets up the WebView and a
 * script bridge whose calls reach jsApiBreak. It also routes non-web links to the dialer or to
 * scheme intents, and handles the page's permission, location and file chooser requests.
 * lazyLoadData loads the page with the current login token. When the page asks for a file, its
 * callback is kept in filePathCallback. The picker or camera result then comes back in
 * onActivityResult, which turns the files into FileProvider URIs and answers and clears that
 * callback.
 */
package com.example.dangerouscargodriver.ui.activity.web

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import com.drake.statusbar.immersiveRes
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.databinding.ActivityWebBinding
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ext.gone
import com.example.dangerouscargodriver.ext.logd
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.example.dangerouscargodriver.utils.ImgVideoPickerUtils
import com.example.dangerouscargodriver.view.ActionSheet
import com.luck.picture.lib.PictureSelector
import kotlinx.coroutines.runBlocking
import java.io.File

class WebFragment : BaseAmazingFragment<ActivityWebBinding, BaseViewModel>(ActivityWebBinding::inflate) {

   /**
    * A getter, so each read builds a new string: the v parameter takes the current time in
    * milliseconds and the token is read from AuthController at that moment, so two reads differ.
    */
   val url get() ="https://cargo-driver.example/jump_url/securityinternalcontrol?v="+System.currentTimeMillis()+"&token=${AuthController.Instance().token}&appType=Android&version=4.7.22&type=6&title=fenkon"
    /**
     * The pending file chooser answer, set by onShowFileChooser and answered either by cancel or
     * by onActivityResult. It is set to null after each answer so one request is never answered
     * twice.
     */
    var filePathCallback: ValueCallback<Array<Uri>>?=null


    override fun initView(savedInstanceState: Bundle?){
        /**
         * Web个人中心  安全部分直接隐藏标题
         */
         vb.flTitle.gone()
        val settings = vb.webView.settings
        settings.apply {
            setSupportZoom(true)
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            setNeedInitialFocus(true)
            // 启用JavaScript
            javaScriptEnabled = true
            // Nothing is served from cache, so every load fetches the page again.
            cacheMode =
                WebSettings.LOAD_NO_CACHE
            // 启用定位功能
            setGeolocationEnabled(true)
            // 设置内容自适应屏幕大小
            useWideViewPort = true
            // Together with useWideViewPort, the page is laid out at its viewport width and then
            // scaled down to fit the screen.
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            allowFileAccess = true
        }
        logd("浏览器内核属性--------" + vb.webView.settings.userAgentString)
        // 可以长按复制
        vb.webView.isLongClickable = true
        vb.webView.isScrollbarFadingEnabled = true
        vb.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        vb.webView.isDrawingCacheEnabled = true
        // Page scripts reach JsApi under the name AndroidJS, and the actions it forwards arrive in
        // jsApiBreak.
        vb.webView.addJavascriptInterface(
            JsApi(
                null, this::jsApiBreak

            ), "AndroidJS"
        )

        vb.webView.webViewClient = object : WebViewClient() {

            // An http or https link returns false, so the WebView loads it itself. A tel: link
            // opens the dialer with the number filled in. Anything else, such as a custom scheme,
            // is parsed as an intent URI and started. If parsing or starting throws, for example
            // because no app handles it, the catch falls through and false is returned.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 如果url是以http开头的，则不拦截，让webView内部加载
                return if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                    false
                } else if (url?.startsWith("tel:") == true) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    startActivity(intent)
                    true
                } else {
                    try {
                        // 尝试通过Scheme协议打开应用
                        // 网页只能打开可由浏览器打开的应用页面，不能指定组件
                        startActivity(
                            Intent.parseUri(
                                url, Intent.URI_INTENT_SCHEME
                            ).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                // With the component and selector cleared and BROWSABLE added, the
                                // intent can only resolve to activities that accept browser
                                // launches, never to a component the page names.
                                component = null
                                selector = null
                            }
                        )
                        // 返回true表示拦截了url，由应用处理
                        return true
                    } catch (e: Exception) {
                        // 如果捕获到异常，则说明应用没有安装
                        e.printStackTrace()
                    }
                    // 返回false表示没有拦截url，由webView自己处理
                    false
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                logd("${view?.title} web传参")
                // Posted to the view's queue so the text is set on the thread that owns the view.
                vb.tvTitle.post {
                    vb.tvTitle.text = view?.title ?: ""
                }
            }
        }
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Only an origin whose string equals this literal exactly gets all requested
                // resources; every other origin is denied.
                if (request.origin.toString() == "你的网页地址") {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onShowFileChooser(webView:WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebFragment.filePathCallback=filePathCallback
                // 没有选图（非图片类型或取消）时回传 null，网页才能再次选择
                val cancel = {
                    this@WebFragment.filePathCallback?.onReceiveValue(null)
                    this@WebFragment.filePathCallback = null
                }
                /**
                 * 调用系统相册
                 */
                fileChooserParams?.acceptTypes?.get(0)?.let {
                    if (it.contains("image")){
                        ActionSheet.showSheet(requireContext(), { value ->
                            when(value){
                                // Choice 100 opens the album with request code 10000 and choice
                                // 200 opens the camera with 10001. Both codes are handled in
                                // onActivityResult.
                                100->{
                                    // 打开相册
                                    ImgVideoPickerUtils.openSinglePhotoListFragment(this@WebFragment,
                                        1,10000)
                                }
                                200->{
                                    //拍照  调用相机参数
                                    ImgVideoPickerUtils.openBaseCamera(this@WebFragment,10001)
                                }
                            }
                        },cancel)


                    } else {
                        cancel()
                    }
                }

                return true
            }

            // Location is granted to every origin. The false third argument means the grant is not
            // kept.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?, callback: GeolocationPermissions.Callback?
            ) {
                // 允许网页使用地理位置
                callback?.invoke(origin, true, false)
            }
        }
    }

    // 首次显示时才加载（此页须登录后才能打开），网址取当时的 token
    override fun lazyLoadData() {
        // 日志中不输出带token的查询参数
        if (url.contains("https:") || url.contains("http:")) {
            // Only the part before "?" is logged, which keeps the token out of the log. loadUrl
            // reads the getter again, so it gets a fresh timestamp.
            logd("启动 ${url.substringBefore("?")}")
            vb.webView.loadUrl(url)
        } else {
            logd("启动 https://cargo-driver.example/${url.substringBefore("?")}")
            vb.webView.loadUrl("https://cargo-driver.example/${url}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies the status bar color resource each time the fragment resumes.
        requireActivity().immersiveRes(R.color.color_F2F2F2,true)
    }

    override fun initListener() {
    }

    /**
     * @param code 前端调用的动作名
     * @param callMethod 前端传入的参数
     */
    private fun jsApiBreak(code: String, callMethod: String?) {
        // The WebView calls script bridge methods on a background thread rather than the main
        // thread, so the title change is posted to the view. runBlocking holds the calling thread
        // until the when block ends. Codes other than the two below are ignored.
        runBlocking {
            when (code) {
                "editTitleToString" -> {
                    logd("$callMethod 前端传参")
                    vb.tvTitle.post {
                        vb.tvTitle.text = callMethod ?: ""
                    }
                }

                "GoBank" -> {
                    // Moves the WebView back one entry in its history.
                    vb.webView.goBack()
                }

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. The page reloads when the first result is granted. An
        // empty grantResults, as from a cancelled request, leaves the page unchanged.
        when (requestCode) {
            1 -> {
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    vb.webView.reload()
                }
                return
            }
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * 相册拍照回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){

            10000,10001->{
                // The album and camera share this path. Each picked item's compressPath becomes a
                // content URI. An empty or missing result answers null, which lets the page open
                // the chooser again.
                if (PictureSelector.obtainMultipleResult(data).dlcIsNotEmpty()){
                    val uris = PictureSelector.obtainMultipleResult(data).map {
                        getPathUri(requireContext(),it.compressPath)
                    }.toTypedArray()
                    logd(uris.toString()+" +++++++++++")
                    filePathCallback?.onReceiveValue(uris)
                    filePathCallback=null
                }else{
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback=null
                }
            }

        }
    }


    /**
     * 文件路径转为FileProvider的Uri
     */
    private fun getPathUri( context: Context, filePath:  String): Uri {
        // The authority is the package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException unless a provider with that authority is declared and the file
        // lies under one of its configured paths.
        return  FileProvider.getUriForFile(context,context.packageName+ ".fileprovider", File(filePath))
    }

}
