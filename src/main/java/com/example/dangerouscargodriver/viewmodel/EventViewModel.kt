package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 全局事件
 */
class EventViewModel : ViewModel() {
    //刷新指定页面（值为页面名）
    val refreshData = MutableLiveData<String>()

    //刷新工作台订单
    val refreshOrderList = MutableLiveData<Boolean>()

    //刷新工作台
    val refreshWorkFragment = MutableLiveData<Boolean>()

    //刷新我的页面
    val refreshIndividualFragment = MutableLiveData<Boolean>()

    //首页 Tab 切换
    val homeTabSwitchViewPage = MutableLiveData<Int>()

    //企业 Tab 切换
    val companyTabSwitchViewPage = MutableLiveData<Int>()

    //安装包下载完成，值为文件路径
    val installApk = MutableLiveData<String>()
}
