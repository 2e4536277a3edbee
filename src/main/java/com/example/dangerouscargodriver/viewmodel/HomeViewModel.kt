/*
 * Loads the home quick links and a paged company list, and defines requestPage, the paging helper
 * shared with SecondLevelViewModel, which keeps its place in the view model's page counter.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.PortalCompanyModel
import com.example.dangerouscargodriver.bean.QuickLinkModel
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.net.ResultResponse
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty

class HomeViewModel : BaseViewModel() {

    //首页快捷入口
    val mQuickLinkModelLiveData = MutableLiveData<ArrayList<QuickLinkModel>>()

    //企业列表，包含分页
    val companyListLiveData = MutableLiveData<BaseRefreshData<BasePagination<PortalCompanyModel>?>?>()

    /**
     * 首页快捷入口
     */
    fun getQuickLink() {
        request({ mApi.getQuickLink() }, {
            // Null data becomes an empty list.
            mQuickLinkModelLiveData.value = it.data ?: arrayListOf()
        }, isShowDialog = false)
    }

    /**
     * 企业列表：coClassId 1 运输企业、2 储运企业、3 化工企业、4 危废企业
     */
    fun companyList(coClassId: Int, isRefresh: Boolean = false) {
        // The block reads page when it runs, after any reset; switching coClassId without
        // isRefresh carries on the old page count.
        requestPage(isRefresh, companyListLiveData) {
            mApi.companyList(getJsonRequestBody(mapOf("co_class_id" to coClassId, "page" to page)))
        }
    }
}

/**
 * 分页请求（isRefresh 时从第 1 页起）：第一页为刷新；之后的页有数据为加载成功，无数据为没有更多；
 * 失败时第一页为刷新失败，之后为加载失败。有数据时 page 前进一页
 */
internal fun <T> BaseViewModel.requestPage(
    isRefresh: Boolean,
    liveData: MutableLiveData<BaseRefreshData<BasePagination<T>?>?>,
    block: suspend () -> ResultResponse<BasePagination<T>>
) {
    if (isRefresh) {
        page = 1
    }
    request(block, {
        // For example, page 1 with items gives SUCCESS and moves to page 2; an empty page 2 gives
        // NODATA and page stays 2, so the next call asks for it again.
        val hasData = it.data?.list.dlcIsNotEmpty()
        liveData.value = BaseRefreshData(
            it.data, if (page == 1) RefreshData.SUCCESS else if (hasData) RefreshData.LOADSUCCESS else RefreshData.NODATA
        )
        if (hasData) page += 1
    }, {
        // Failure leaves page unchanged, so a retry asks for the same page.
        liveData.value = BaseRefreshData(null, if (page == 1) RefreshData.FAIL else RefreshData.LOADFAIL)
    }, false)
}
