/*
 * Checks every response's code field before Gson maps the body into the declared type.
 */
package com.example.dangerouscargodriver.base.httputils.converter

import com.example.dangerouscargodriver.base.httputils.converter.error.ApiException
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson 解析；code 不为 200 时抛出 ApiException（data 为原始 JSON）
 */
class ResultConverterFactory : Converter.Factory() {

    private val gsonFactory = GsonConverterFactory.create()

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = gsonFactory.responseBodyConverter(type, annotations, retrofit)!!
        return Converter<ResponseBody, Any?> { body ->
            val json = body.use { it.string() }
            val result = JsonParser.parseString(json).asJsonObject
            // A missing code reads as 0, so it fails like any other non-200 code.
            val code = result.get("code")?.asInt ?: 0
            if (code != 200) {
                val msg = result.get("msg")
                throw ApiException(code, if (msg == null || msg.isJsonNull) "" else msg.asString, json)
            }
            // The original body has already been consumed, so a new one is built from the string
            // with the same content type.
            delegate.convert(json.toResponseBody(body.contentType()))
        }
    }
}
