package com.example.dangerouscargodriver.utils.img

/**
 * 格式校验
 */
object RegexUtils {

    //姓名：2-18 位中文或字母
    @JvmStatic
    fun isName(s: String): Boolean = Regex("^[\\u4e00-\\u9fa5A-Za-z·]{2,18}$").matches(s)

    //手机号：1 开头的 11 位数字
    @JvmStatic
    fun isPhone(s: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(s)
}
