package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.NewsInteractionLogModel
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty

class SecondLevelViewModel : BaseViewModel() {

    //互助圈未读互动数
    val newsInteractionLogLiveData = MutableLiveData<NewsInteractionLogModel>()

    //互助圈帖子列表，包含分页
    val newsInteractionPageLiveData = MutableLiveData<BaseRefreshData<BasePagination<NewsInteractionModel>?>?>()

    /**
     * 互助圈未读互动数
     */
    fun newsInteractionLog() {
        request({ mApi.newsInteractionLog() }, {
            it.data?.let { model -> newsInteractionLogLiveData.value = model }
        }, isShowDialog = false)
    }

    /**
     * 互助圈帖子列表
     */
    fun newsInteractionPage(isRefresh: Boolean = false) {
        if (isRefresh) {
            page = 1
        }
        request({
            mApi.newsInteractionPage(getJsonRequestBody(mapOf("page" to page)))
        }, {
            // 第一页为刷新；之后的页有数据为加载成功，无数据为没有更多
            val hasData = it.data?.list.dlcIsNotEmpty()
            newsInteractionPageLiveData.value = BaseRefreshData(
                it.data, if (page == 1) RefreshData.SUCCESS else if (hasData) RefreshData.LOADSUCCESS else RefreshData.NODATA
            )
            if (hasData) page += 1
        }, {
            newsInteractionPageLiveData.value = BaseRefreshData(null, if (page == 1) RefreshData.FAIL else RefreshData.LOADFAIL)
        }, false)
    }
}
