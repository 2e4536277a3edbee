/*
 * Backs the driver's workbench screen: each public method sends one backend call through mApi and
 * publishes the outcome into a MutableLiveData field that the screen observes. Most methods use
 * the request helper with a success block and a failure block; some failure blocks clear their
 * field to null, while empty ones leave the last value in place. getSgDataList and
 * getMatchingTruckSource both read, reset and advance the same page field, so alternating between
 * them moves one counter for both lists. getSgList runs two calls at once and posts one combined
 * model, and getUserInTransitOrder can go on to call updateOrderStatus.
 */
package com.example.dangerouscargodriver.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.AcctListModel
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.BaseRefreshData
import com.example.dangerouscargodriver.bean.DataOverviewModel
import com.example.dangerouscargodriver.bean.FindUserNoAuditSgBean
import com.example.dangerouscargodriver.bean.ManageToolModel
import com.example.dangerouscargodriver.bean.MatchingTruckSourceModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.bean.SgListBean
import com.example.dangerouscargodriver.bean.StaffDetailBean
import com.example.dangerouscargodriver.bean.ToSubmitInfo
import com.example.dangerouscargodriver.bean.UserInTransitOrderModel
import com.example.dangerouscargodriver.ext.logd
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.net.BasePagination
import com.example.dangerouscargodriver.net.ResultResponse
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WorkViewModel : BaseViewModel() {

    /**
     * Filled by getOrder; set to null when that request fails, so observers also see failures.
     */
    var orderList = MutableLiveData<BasePagination<OrderListBean>?>()
    var manageTool = MutableLiveData<ArrayList<BasePagination<ManageToolModel>>>() //工作台页面管理工具
    var bannerList = MutableLiveData<ArrayList<BannerModel?>>()
    var sgList = MutableLiveData<BaseRefreshData<BasePagination<SgListBean>?>?>()
    /**
     * Holds the type argument that was sent, not anything read from the response, and is set only
     * after the update succeeds.
     */
    var updateOrderStatus = MutableLiveData<Int>()//判断修改司机状态

    var mFindUserNoAuditSgBean =
        MutableLiveData<FindUserNoAuditSgBean?>()//判断当前司机是否境内挂靠企业认证

    var mBankAccountModel =
        MutableLiveData<BasePagination<AcctListModel?>?>()//判断当前司机境外自由业者账号绑定是否过期

    var mBankAccountContractModel =
        MutableLiveData<BasePagination<AcctListModel?>?>()//判断当前司机境外挂靠企业账号绑定是否过期

    var mUnReadCount =
        MutableLiveData<String?>()//境外未读消息时间显示

    var mToSubmitInfo =
        MutableLiveData<ToSubmitInfo>()//境外授权书待提交信息

    var mStaffDetailBean =
        MutableLiveData<StaffDetailBean?>()//境外受雇员工账号是否是离职状态

    var pageMatchingTruckSourceModel =
        MutableLiveData<BaseRefreshData<BasePagination<MatchingTruckSourceModel>?>?>() //推荐的货源列表，包含分页

    var recommendList =
        MutableLiveData<WorkSgListModel>()//货源列表

    /**
     * Set only when the server reports an in-transit order with an order_id; otherwise
     * getUserInTransitOrder updates the order status instead.
     */
    var userInTransitOrderLiveDate =
        MutableLiveData<UserInTransitOrderModel?>()

    /**
     * Holds the whole response rather than just its data, so observers can read its other fields.
     */
    var verifyFreeLiveData =
        MutableLiveData<ResultResponse<Any?>?>()//判断密码是否免密

    var promptPageStatusLiveDate =
        MutableLiveData<Int?>()//判断该账户是否是 是 弹窗

    /**
     * Each post replaces the value with a new single-entry map instead of adding to the previous
     * one.
     */
    var promptPageStatusMapLiveDate =
        MutableLiveData<HashMap<Int, OrderListBean>>()

    var promptPageMapLiveDate =
        MutableLiveData<HashMap<Int, OrderListBean>>()

    /**
     * 我的订单列表
     */
    fun getOrder() {
        request(
            {
                mApi.getOrderList(
                    getJsonRequestBody(
                        mapOf(
                            "position" to 1
                        )
                    )
                )
            }, {
                orderList.value = it.data
            },
            {
                // Posting null on failure lets the screen tell a failed load from an untouched
                // field.
                orderList.value = null
            })
    }

    /**
     * 工作台管理工具列表
     */
    fun getManageTool() {
        // The failure block is empty, so a failed call leaves the previous tool list visible.
        request(
            { mApi.getManageTool() }, {
                manageTool.value = it.data
            }, { }
        )
    }

    /**
     * Null means the overview should not be shown: the account type does not qualify,
     * show_workbench is not 1, or the call failed.
     */
    val dataOverviewLiveData = MutableLiveData<DataOverviewModel?>()

    /**
     * 数据概况
     */
    fun dataOverview(date_type: Int) {
        // Read from the shared appViewModel's current user; if no user info is loaded this is
        // null, which fails the check below and posts null without a network call.
        val accountType = appViewModel.mUserInfo.value?.roleInfo?.accountType
        val accountTypeList = arrayOf("2", "4", "5", "7")
        // For example, accountType "4" sends the request, while "3" or null posts null at once.
        if (accountTypeList.contains(accountType)) {
            request(
                {
                    mApi.dataOverview(
                        getJsonRequestBody(
                            mapOf("date_type" to date_type)
                        )
                    )
                }, {
                    // A null data object also lands in the else branch, because null == 1 is
                    // false.
                    if (it.data?.show_workbench == 1) {
                        dataOverviewLiveData.value = it.data
                    } else {
                        dataOverviewLiveData.value = null
                    }
                },
                {
                    dataOverviewLiveData.value = null
                })
        } else {
            dataOverviewLiveData.value = null
        }
    }

    /**
     * 获取轮播图列表
     */
    fun getBanner() {
        request(
            {
                mApi.getBanner(
                    getJsonRequestBody(
                        mapOf(
                            "show_region_id" to 2
                        )
                    )
                )
            },
            {
                // The list can be null when the response has no data; a failed call leaves the old
                // banners in place.
                bannerList.value = it.data?.list
            }, { }
        )
    }

    /**
     * 推荐货源 调用协程并发
     */
    fun getSgList(cityCode: String?) {
        // This local variable shadows the orderList field, so this method never writes to that
        // LiveData.
        var orderList: BasePagination<OrderListBean>? = null
        val model = WorkSgListModel()
        loadingChange.showDialog.value = "加载中..."
        // The two requests run concurrently, each wrapped in runCatching, so a failure of either
        // just leaves its part null and the model is still posted.
        viewModelScope.launch {
            val recommendData = async {
                runCatching {
                    mApi.broadcastList(
                        getJsonRequestBody(mapOf("from_id" to cityCode))
                    )
                }
            }
            val orderListData = async {
                runCatching {
                    mApi.getOrderList(
                        getJsonRequestBody(mapOf("position" to 1))
                    )
                }
            }

            // Both async blocks are already running, so awaiting the order call first only changes
            // which result is read first, not the order the calls run in.
            val orderResult = orderListData.await()
            if (orderResult.isSuccess) {
                orderList = orderResult.getOrNull()?.data
            }
            if (orderResult.exceptionOrNull() != null) {
                orderList = null
            }
            logd("订单返回时间  " + System.currentTimeMillis() + "+++++++++++")
            val broadcastData = recommendData.await()
            // A failed broadcast call gives null here, and the model is still posted with only the
            // order part.
            model.recommendList = broadcastData.getOrNull()?.data
            model.orderList = orderList
            // postValue queues the model for delivery on the main thread.
            recommendList.postValue(model)
        }
    }

    /**
     * 获取货源列表
     */
    fun getSgDataList(cityCode: String?, isRefresh: Boolean = false) {
        // A refresh restarts from the first page; without it the current page value is sent.
        if (isRefresh) {
            page = 1
        }
        val map = HashMap<String, Any?>()
        map["from_id"] = cityCode
        map["page"] = page
        map["merge_similar"] = 1
        request(
            {
                mApi.getSgList(
                    getJsonRequestBody(
                        map
                    )
                )
            }, {
                // The first page always reports SUCCESS and moves page to 2, even if its list is
                // empty.
                if (page == 1) {
                    sgList.value = BaseRefreshData(it.data, RefreshData.SUCCESS)
                    page += 1
                } else {
                    // For example, if page is 3 and the list comes back empty, NODATA is posted
                    // and page stays 3, so the next load asks for page 3 again.
                    sgList.value =
                        BaseRefreshData(
                            it.data, if (it.data?.list.dlcIsNotEmpty()) {
                                RefreshData.LOADSUCCESS
                            } else {
                                RefreshData.NODATA
                            }
                        )
                    if (it.data?.list.dlcIsNotEmpty())
                        page += 1
                }

            },
            {
                // A failure never changes page, so a retry asks for the same page; FAIL applies to
                // the first page and LOADFAIL to later ones.
                if (page == 1) {
                    sgList.value = BaseRefreshData(null, RefreshData.FAIL)
                } else {
                    sgList.value = BaseRefreshData(null, RefreshData.LOADFAIL)
                }
            })
    }

    /**
     * 获取本地货源
     */
    fun getMatchingTruckSource(townId: Int?, isRefresh: Boolean = false) {
        if (isRefresh) {
            page = 1
        }
        val map = HashMap<String, Any?>()
        // The town_id key is added only when dlcIsNotEmpty accepts townId; otherwise the body has
        // just the page.
        if (townId.dlcIsNotEmpty())
            map["town_id"] = townId
        map["page"] = page
        request({
            mApi.getMatchingTruckSource(
                getJsonRequestBody(
                    map
                )
            )
        }, {
            if (page == 1) {
                pageMatchingTruckSourceModel.value =
                    BaseRefreshData(it.data, RefreshData.SUCCESS)
                // An empty or missing first page is still posted as SUCCESS but returns before page
                // is advanced, so the next load asks for page 1 again.
                if (it.data?.list.isNullOrEmpty()) {
                    return@request
                }
                if (it.data!!.list!!.size >= 0) {
                    page += 1
                }
            } else {
                // On later pages, a non-empty list is posted as LOADSUCCESS and moves page
                // forward. An empty or missing list reaches the NODATA post below and keeps page.
                if (!it.data?.list.isNullOrEmpty()) {
                    if (it.data!!.list!!.size >= 0) {
                        pageMatchingTruckSourceModel.value =
                            BaseRefreshData(it.data, RefreshData.LOADSUCCESS)
                        page += 1
                        return@request
                    }
                }
                pageMatchingTruckSourceModel.value = BaseRefreshData(it.data, RefreshData.NODATA)

            }
        }, {
            // As in getSgDataList, a failure keeps page as it is and only picks FAIL or LOADFAIL
            // by whether the first page was being loaded.
            if (page == 1) {
                pageMatchingTruckSourceModel.value = BaseRefreshData(null, RefreshData.FAIL)
            } else {
                pageMatchingTruckSourceModel.value = BaseRefreshData(null, RefreshData.LOADFAIL)
            }

        }, false)
    }

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(
        orderId: Int,
        currentUserType: Int,
        type: Int,
        compensation: String? = null,
        cancelReason: String? = null //取消原因
    ) {
        // compensation and cancelReason are put in the map even when they are null.
        request({
            mApi.updateOrderStatus(
                getJsonRequestBody(
                    mapOf(
                        "order_id" to orderId,
                        "current_user_type" to currentUserType,
                        "type" to type,
                        "compensation" to compensation,
                        "cancel_reason" to cancelReason
                    )
                )
            )
        }, {
            // Observers get the requested type, for example 2010 when this is called from
            // getUserInTransitOrder.
            updateOrderStatus.value = type
        }, { })

    }

    /**
     * 判断当前司机是否境内挂靠企业 未审核
     */
    fun findUserNoAuditSg(
    ) {
        request({
            mApi.findUserNoAuditSg()
        }, {
            mFindUserNoAuditSgBean.value = it.data
        }, {
            mFindUserNoAuditSgBean.value = null
        })

    }

    /**
     * 判断账号绑定是否过期
     */
    fun getBankAccount(
    ) {
        // Sends the same empty-body acctList request as getBankAccountContract; the two differ
        // only in which LiveData gets the result.
        request({
            mApi.acctList(getJsonRequestBody(mapOf()))
        }, {
            mBankAccountModel.value = it.data
        }, {
            mBankAccountModel.value = null
        })
    }

    /**
     * 判断账号绑定是否过期
     */
    fun getBankAccountContract(
    ) {
        // Same request as getBankAccount, published into mBankAccountContractModel.
        request({
            mApi.acctList(getJsonRequestBody(mapOf()))
        }, {
            mBankAccountContractModel.value = it.data
        }, {
            mBankAccountContractModel.value = null
        })
    }

    /**
     * 境外未读消息时间显示
     */
    fun getUnReadCount(
    ) {
        request({
            mApi.getUnReadCount()
        }, {
            // The count value is compared with the Int 0; any other value is turned into text as
            // is, and a missing data map or count gives the text "null".
            if (it.data?.get("count") == 0) {
                mUnReadCount.value = "0"
            } else {
                mUnReadCount.value = it.data?.get("count").toString()
            }
        }, { }, false)
    }

    /**
     * 境外获取授权书待提交信息
     */
    fun getToSubmitInfo(
    ) {
        request({
            mApi.getToSubmitInfo()
        }, {
            // An empty failure block keeps the last submit info.
            mToSubmitInfo.value = it.data

        }, { })
    }

    /**
     * 境外挂靠公司司机 查询受雇员工详情
     */
    fun getStaffDetail(
        staffId: Int
    ) {
        request({
            mApi.getStaffDetail(
                getJsonRequestBody(
                    mapOf(
                        "staff_id" to staffId
                    )
                )
            )
        }, {
            // Failure leaves mStaffDetailBean unchanged.
            mStaffDetailBean.value = it.data
        }, { })
    }

    /**
     * 获取是否有在途中
     */
    fun getUserInTransitOrder(
        mOrderListBean: OrderListBean
    ) {
        // The order passed in is used only when no in-transit order exists.
        request({
            mApi.getUserInTransitOrder(getJsonRequestBody(mapOf()))
        }, {
            // 有运输中的订单时提示，没有则该订单出车
            if (it.data?.order_id != null) {
                userInTransitOrderLiveDate.value = it.data
            } else {
                // The !! operators throw if the order's base_info, order_id or current_user_type
                // is null; on success the result reaches observers through the updateOrderStatus
                // LiveData, not userInTransitOrderLiveDate.
                updateOrderStatus(mOrderListBean.base_info!!.order_id!!, mOrderListBean.base_info!!.current_user_type!!, 2010)
            }
        }, { })
    }

    /**
     * 验证密码是否免密
     */
    fun verifyFree(
        id: Int,
        code: String
    ) {
        request({
            mApi.verifyFree(getJsonRequestBody(mapOf("id" to id, "code" to code)))
        }, {
            verifyFreeLiveData.value = it
        }, { })
    }

    /**
     * 获取该账户是否 弹窗
     */
    fun promptPageStatus(
    ) {
        request({
            mApi.promptPageStatus(getJsonRequestBody(mapOf("prompt_type" to 1)))
        }, {
            // Always asks with prompt_type 1 and posts only the status, which is null when the
            // response has no data.
            promptPageStatusLiveDate.value = it.data?.status
        }, { })
    }

    /**
     * 获取该账户是否 弹窗
     */
    fun getPromptPageStatus(
        prompt_type: Int?,
        data: OrderListBean
    ) {
        request({
            // prompt_type is sent as given, null included, and is reused below as the key of the
            // result map.
            mApi.promptPageStatus(getJsonRequestBody(mapOf("prompt_type" to prompt_type)))
        }, {
            if (it.data?.status == 0) {
                // A status of 0 goes to promptPageStatusMapLiveDate keyed by that status 0, and any
                // other status to promptPageMapLiveDate keyed by prompt_type (3 or 4, never 0), with
                // the order attached. A null prompt_type throws in the second case.
                promptPageStatusMapLiveDate.value = hashMapOf(0 to data)
            } else {
                promptPageMapLiveDate.value = hashMapOf(prompt_type!! to data)
            }
        }, { })
    }

}
