package com.example.dangerouscargodriver.bean

/**
 * 货源列表项（sg/list 元素）
 */
class SgListBean {
    var sg_name: String? = null//货物名称
    var from_city: String? = null//出发城市
    var to_city: String? = null//到达城市
    var load_start_time: String? = null//装货时间
}
