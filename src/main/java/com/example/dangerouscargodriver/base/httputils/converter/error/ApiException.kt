/*
 * Holds a server error code, a message and a raw data string, and sorts the code into handling
 * categories through range or equality checks. The checks overlap: 50010 satisfies both
 * isToastAction and isNoMoney, and 50001 falls in both toast ranges.
 */
package com.example.dangerouscargodriver.base.httputils.converter.error

//自定义异常
class ApiException(private val mErrorCode: Int, errorMessage: String, val data: String) : RuntimeException(errorMessage) {

    //Toast默认提示
    fun isToast(): Boolean {
        // until leaves out the upper bound, so the ranges are 40001–50001 and 59999–499989.
        return mErrorCode in 40001 until 50002 || mErrorCode in 59999 until 499990
    }

    //Toast操作
    fun isToastAction(): Boolean {
        return mErrorCode in 50001 until 60000
    }

    //系统错误
    fun isSystemError(): Boolean {
        // Both ends are included, so the range is -99 through -1.
        return mErrorCode in -99..-1
    }

    //token无效
    fun isTokenInvalid(): Boolean {
        // This covers codes 10001 through 10005.
        return mErrorCode in 10001 until 10006
    }

    //任务超限
    fun isErrorOverLimit(): Boolean {
        return mErrorCode == 50020
    }

    //没钱
    fun isNoMoney(): Boolean {
        return mErrorCode == 50010
    }

    //密码错误
    fun isPasswordError(): Boolean {
        return mErrorCode == 50030
    }

    //零时异常
    fun isZero(): Boolean {
        return mErrorCode == 0
    }

    //没有剩余测评次数
    fun isNoTimes(): Boolean {
        return mErrorCode == 52000
    }

    //企业信息已存在
    fun isEnterpriseExistence(): Boolean {
        return mErrorCode == 51000
    }

}
