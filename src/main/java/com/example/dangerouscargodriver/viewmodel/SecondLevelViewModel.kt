/*
 * Loads the mutual-help circle's unread interaction count and its paged post list; only the list
 * pages through requestPage, so the count's call does not touch the page counter.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.NewsInteractionLogModel
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.net.BasePagination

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
            // A reply without data keeps the previous count.
            it.data?.let { model -> newsInteractionLogLiveData.value = model }
        }, isShowDialog = false)
    }

    /**
     * 互助圈帖子列表
     */
    fun newsInteractionPage(isRefresh: Boolean = false) {
        // isRefresh resets page to 1 before this block reads it; otherwise the next unread page is
        // requested.
        requestPage(isRefresh, newsInteractionPageLiveData) {
            mApi.newsInteractionPage(getJsonRequestBody(mapOf("page" to page)))
        }
    }
}
