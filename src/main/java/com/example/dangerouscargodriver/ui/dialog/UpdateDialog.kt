/*
 * Offers an app update described by an AppInitModel. "立即更新" downloads the package on the IO
 * dispatcher into the cache directory. On success it posts the file path to
 * eventViewModel.installApk and closes. On failure it toasts and re-enables the button so the user
 * can retry.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.AppInitModel
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.net.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 版本更新：立即更新把安装包下载到缓存目录，完成后把路径发给 eventViewModel.installApk（MainActivity 安装）
 */
class UpdateDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    fun newInstance(model: AppInitModel): UpdateDialog {
        val args = Bundle()
        args.putSerializable("data", model)
        val fragment = UpdateDialog()
        fragment.arguments = args
        return fragment
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing model leaves the title as "发现新版本 " and passes an empty URL, which resolves to
        // the base address itself.
        val model = arguments?.getSerializable("data") as AppInitModel?
        vb.tvTitle.text = "发现新版本 ${model?.version ?: ""}"
        vb.tvContent.text = model?.content
        vb.tvCancel.text = "以后再说"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.text = "立即更新"
        vb.tvConfirm.setOnClickListener { download(model?.download_url ?: "") }
    }

    private fun download(url: String) {
        // The button is disabled while downloading, so repeated taps cannot start parallel
        // downloads into the same file.
        vb.tvConfirm.isEnabled = false
        vb.tvConfirm.text = "下载中..."
        // The fixed name means each attempt overwrites the previous update.apk in the cache
        // directory.
        val apk = File(requireContext().cacheDir, "update.apk")
        lifecycleScope.launch {
            val done = withContext(Dispatchers.IO) {
                // Every failure becomes false here: a URL that cannot be resolved (null from
                // resolve, then !!), a non-2xx status failing check, or any IO error.
                runCatching {
                    // 相对地址按服务端地址解析
                    val request = Request.Builder().url(NetworkApi.baseUrl.toHttpUrl().resolve(url)!!).build()
                    OkHttpClient().newCall(request).execute().use { response ->
                        check(response.isSuccessful)
                        // Resolving against baseUrl keeps absolute URLs as they are and turns a
                        // path such as "/files/a.apk" into that path on the server host.
                        apk.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                }.isSuccess
            }
            // This runs back on the main dispatcher of lifecycleScope, so touching views and
            // LiveData here is on the UI thread.
            if (done) {
                eventViewModel.installApk.value = apk.absolutePath
                dismiss()
            } else {
                "下载失败，请稍后重试".toast()
                vb.tvConfirm.isEnabled = true
                vb.tvConfirm.text = "立即更新"
            }
        }
    }
}
