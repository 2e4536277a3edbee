package com.example.dangerouscargodriver.bean

/**
 * 工作台管理工具（work/manageTool 分组内元素）
 */
class ManageToolModel {
    var id: Int? = null
    var name: String? = null//工具名称
    var icon: String? = null//图标
    var url: String? = null//跳转地址
}
