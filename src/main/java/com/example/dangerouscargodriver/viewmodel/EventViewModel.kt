package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.ViewModel
import com.example.dangerouscargodriver.base.lifecycle.EventLiveData

/**
 * 全局事件：只发给发送时已在观察的页面
 */
class EventViewModel : ViewModel() {
    //刷新指定页面（值为页面名）
    val refreshData = EventLiveData<String>()

    //刷新工作台订单
    val refreshOrderList = EventLiveData<Boolean>()

    //刷新工作台
    val refreshWorkFragment = EventLiveData<Boolean>()

    //刷新我的页面
    val refreshIndividualFragment = EventLiveData<Boolean>()

    //首页 Tab 切换
    val homeTabSwitchViewPage = EventLiveData<Int>()

    //企业 Tab 切换
    val companyTabSwitchViewPage = EventLiveData<Int>()

    //安装包下载完成，值为文件路径
    val installApk = EventLiveData<String>()
}
