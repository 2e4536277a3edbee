/*
 * Serializable portal service entry whose content is web markup to render.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：服务内容（service_content）
 */
class CompanyServiceModel : Serializable {
    var id: Int? = null
    var title: String? = null//标题
    var content: String? = null//web内容
}
