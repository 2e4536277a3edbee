package com.example.dangerouscargodriver.bean

/**
 * 名称与图标资源（菜单项）
 */
class KeyValueModel(var key: String, var value: Int)
