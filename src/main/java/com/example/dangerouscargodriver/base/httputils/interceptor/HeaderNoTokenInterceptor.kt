/*
 * Adds the same JSON, platform, market and version headers as HeaderInterceptor but never attaches
 * a token, whatever the login state.
 */
package com.example.dangerouscargodriver.base.httputils.interceptor

import com.example.dangerouscargodriver.BaseApplication
import com.example.dangerouscargodriver.utils.VersionUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderNoTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()
            .addHeader(
                "Accept",
                "application/json"
            )
            .addHeader(
                "Content-Type",
                "application/json;charset=UTF-8"
            )
            .addHeader("app-type", "Android")
            .addHeader("market", "huawei")
            .addHeader(
                "version",
                VersionUtils.getVersion(BaseApplication.appContext)
            )

            .addHeader(
                "versionCode",
                VersionUtils.getVersionCode(BaseApplication.appContext).toString()
            )

        // Passes the rebuilt request on and returns the response unchanged.
        return chain.proceed(builder.build())
    }
}
