package com.example.dangerouscargodriver.net

/**
 * 接口统一返回：code 200 为成功，其余由 ApiException 处理
 */
class ResultResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
