/*
 * Serializable portal news entry with id, title, cover image and time, all nullable.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：企业新闻（news_list 元素）
 */
class CompanyNewsModel : Serializable {
    var id: Int? = null
    var title: String? = null//标题
    var pic: String? = null//封面图
    var create_time: String? = null//发布时间
}
