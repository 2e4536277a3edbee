package com.example.dangerouscargodriver.viewmodel

import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.net.BasePagination

/**
 * 工作首页-全国/省内
 * */
class WorkSgListModel {
    //精选推荐列表
    var recommendList: ArrayList<BannerModel>? = null
    //list
    var orderList: BasePagination<OrderListBean>? = BasePagination()
}
