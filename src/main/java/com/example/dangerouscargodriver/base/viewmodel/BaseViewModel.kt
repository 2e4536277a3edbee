/*
 * Shared view model base, plus a helper that reads the concrete view model type from a screen's
 * generic superclass.
 */
package com.example.dangerouscargodriver.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.dangerouscargodriver.net.ApiService
import com.example.dangerouscargodriver.net.NetworkApi
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * ViewModel 基类：接口、请求体与加载框事件
 */
open class BaseViewModel : ViewModel() {

    val mApi: ApiService get() = NetworkApi.api

    //分页页码
    var page = 1

    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        //显示加载框
        val showDialog = MutableLiveData<String>()

        //隐藏加载框
        val dismissDialog = MutableLiveData<Boolean>()
    }

    fun getJsonRequestBody(map: Map<String, Any?>): RequestBody {
        // Gson leaves out null map values by default, so mapOf("page" to 1, "kw" to null) sends
        // {"page":1}.
        return Gson().toJson(map).toRequestBody("application/json;charset=UTF-8".toMediaType())
    }
}

/**
 * 按基类泛型参数（第 index 个）创建 ViewModel
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> ViewModelStoreOwner.createViewModel(index: Int): VM {
    // Walks up the superclasses until one has type arguments. For XActivity :
    // BaseAmazingActivity<XBinding, XViewModel>, index 1 gives XViewModel.
    var type: Type? = javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    // The provider is keyed by class, so repeated calls on one owner return the same instance.
    return ViewModelProvider(this)[type.actualTypeArguments[index] as Class<VM>]
}
