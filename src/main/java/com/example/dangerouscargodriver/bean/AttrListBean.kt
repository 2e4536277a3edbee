package com.example.dangerouscargodriver.bean

/**
 * 资源类型属性
 */
class AttrListBean
