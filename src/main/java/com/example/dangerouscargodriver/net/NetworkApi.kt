/*
 * Builds and caches one Retrofit ApiService per base URL and token mode. api and noTokenApi look
 * the cache up on every access, so a change to baseUrl takes effect on the next call.
 */
package com.example.dangerouscargodriver.net

import com.example.dangerouscargodriver.base.httputils.converter.ResultConverterFactory
import com.example.dangerouscargodriver.base.httputils.interceptor.HeaderInterceptor
import com.example.dangerouscargodriver.base.httputils.interceptor.HeaderNoTokenInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * 网络请求入口；baseUrl 为服务端地址设置（系统属性 app.baseUrl 可覆盖）
 */
object NetworkApi {

    /**
     * The JVM system property app.baseUrl, when set, replaces the default when the object first
     * loads.
     */
    var baseUrl: String = System.getProperty("app.baseUrl") ?: "https://api.cargo-driver.example/"

    //带 token 的接口
    val api: ApiService get() = service(baseUrl, true)

    //登录前的接口（不带 token）
    val noTokenApi: ApiService get() = service(baseUrl, false)

    private val services = HashMap<String, ApiService>()

    @Synchronized
    private fun service(url: String, withToken: Boolean): ApiService = services.getOrPut("$withToken$url") {
        val header: Interceptor = if (withToken) HeaderInterceptor() else HeaderNoTokenInterceptor()
        val client = OkHttpClient.Builder()
            .addInterceptor(header)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(ResultConverterFactory())
            .build()
            .create(ApiService::class.java)
    }
}
