package com.example.dangerouscargodriver.bean

/**
 * 服务类型
 */
class SgClass {
    var class_name: String? = null//类型名称
    var isChick: Boolean = false//是否选中
}
