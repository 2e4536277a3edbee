/*
 * Serializable item in a company portal's goods list; every field may be null.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 企业门户：商品/公告（goods_list 元素）
 */
class CompanyGoodsModel : Serializable {
    var goods_id: Int? = null
    var goods_name: String? = null//名称
    var price: String? = null//价格
    var image: String? = null//图片
}
