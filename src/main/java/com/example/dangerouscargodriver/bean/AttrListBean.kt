package com.example.dangerouscargodriver.bean

/**
 * 资源类型属性
 */
class AttrListBean {
    var attr_id: Int? = null
    var attr_name: String? = null//属性名称
}
