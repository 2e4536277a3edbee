/*
 * One page of results; list and total stay null unless the response fills them.
 */
package com.example.dangerouscargodriver.net

import java.io.Serializable

/**
 * 分页数据
 */
open class BasePagination<T> : Serializable {
    var list: ArrayList<T>? = null
    var count: Int = 0
    var total: Int? = null
    var title: String? = null
}
