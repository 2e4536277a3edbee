/*
 * Text helpers, plus a type-aware emptiness check that the extension forms call.
 */
package com.example.dangerouscargodriver.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 文本工具
 */
class DlcTextUtils {

    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    //时间格式转换，解析失败时原样返回
    fun timeToString(time: String, inPattern: String, outPattern: String): String {
        // Any parse error or null result returns the input unchanged, e.g. "abc" with pattern
        // yyyy-MM-dd comes back as "abc".
        val date = runCatching { SimpleDateFormat(inPattern, Locale.CHINA).parse(time) }.getOrNull() ?: return time
        return SimpleDateFormat(outPattern, Locale.CHINA).format(date)
    }

    //超过 max 个字符时截断
    fun formSubstring(text: String, max: Int): String = if (text.length > max) text.substring(0, max) else text
}

/**
 * 非空判断：null、空字符串、空集合、空 Map、空数组为空，其他对象为非空
 */
fun dlcIsNotEmpty(v: Any?): Boolean = when (v) {
    // Unlisted types, such as numbers, always count as non-empty, so 0 is not empty.
    null -> false
    is CharSequence -> v.isNotEmpty()
    is Collection<*> -> v.isNotEmpty()
    is Map<*, *> -> v.isNotEmpty()
    is Array<*> -> v.isNotEmpty()
    else -> true
}

fun dlcIsEmpty(v: Any?): Boolean = !dlcIsNotEmpty(v)
