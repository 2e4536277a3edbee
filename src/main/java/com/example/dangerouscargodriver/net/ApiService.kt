/*
 * Declares the server endpoints as Retrofit suspend functions, each a POST relative to the base
 * URL of whichever NetworkApi service is used, api or noTokenApi. A caller such as request in
 * NetExt runs them as its block, where a non-2xx reply arrives as HttpException and is turned into
 * ApiException. Parameters travel as a JSON RequestBody; methods without a body parameter send no
 * parameters.
 */
package com.example.dangerouscargodriver.net

import com.example.dangerouscargodriver.bean.AcctListModel
import com.example.dangerouscargodriver.bean.AppInitModel
import com.example.dangerouscargodriver.bean.AppletWebUrlModel
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.CommentModel
import com.example.dangerouscargodriver.bean.CompanyContactModel
import com.example.dangerouscargodriver.bean.CompanyInteractModel
import com.example.dangerouscargodriver.bean.CompanyPortalInfo
import com.example.dangerouscargodriver.bean.DataOverviewModel
import com.example.dangerouscargodriver.bean.FindUserNoAuditSgBean
import com.example.dangerouscargodriver.bean.LoginModel
import com.example.dangerouscargodriver.bean.ManageToolModel
import com.example.dangerouscargodriver.bean.MatchingTruckSourceModel
import com.example.dangerouscargodriver.bean.MoneyLianBalanceModel
import com.example.dangerouscargodriver.bean.NewsInteractionLogModel
import com.example.dangerouscargodriver.bean.NewsInteractionModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.bean.PendingMattersModel
import com.example.dangerouscargodriver.bean.PortalCompanyModel
import com.example.dangerouscargodriver.bean.PromptPageStatusModel
import com.example.dangerouscargodriver.bean.QuickLinkModel
import com.example.dangerouscargodriver.bean.SgListBean
import com.example.dangerouscargodriver.bean.SplashAdModel
import com.example.dangerouscargodriver.bean.StaffDetailBean
import com.example.dangerouscargodriver.bean.ToSubmitInfo
import com.example.dangerouscargodriver.bean.UserInTransitOrderModel
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.bean.WalletUpgradeModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 服务端接口：全部为 POST，请求体为 JSON（BaseViewModel.getJsonRequestBody）
 */
interface ApiService {

    /************************************** 用户 ****************************************/
    @POST("user/login")
    suspend fun login(@Body body: RequestBody): ResultResponse<LoginModel>

    /**
     * Returns the user profile; on a token error NetExt replaces the app's cached value with
     * UserInfo.init().
     */
    @POST("user/info")
    suspend fun getUserInfo(): ResultResponse<UserInfo>

    /**
     * No body parameter, so Retrofit posts an empty body.
     */
    @POST("user/toSubmitInfo")
    suspend fun getToSubmitInfo(): ResultResponse<ToSubmitInfo>

    /**
     * Returns a single StaffDetailBean for the filters given in the JSON body.
     */
    @POST("user/staffDetail")
    suspend fun getStaffDetail(@Body body: RequestBody): ResultResponse<StaffDetailBean>

    /**
     * data is nullable in ResultResponse, so even a successful reply may carry no
     * PromptPageStatusModel.
     */
    @POST("user/promptPageStatus")
    suspend fun promptPageStatus(@Body body: RequestBody): ResultResponse<PromptPageStatusModel>

    /**
     * Takes no parameters and returns one summary model, not a page.
     */
    @POST("user/pendingMatters")
    suspend fun getPendingMatters(): ResultResponse<PendingMattersModel>

    /**
     * Counts arrive as a string-keyed map whose values are Int?, so any single count may be null.
     */
    @POST("msg/unReadCount")
    suspend fun getUnReadCount(): ResultResponse<Map<String, Int?>>

    /************************************** 应用 ****************************************/
    @POST("app/init")
    suspend fun appInit(): ResultResponse<AppInitModel>

    /**
     * data is Any?, so callers learn only success or failure, not a typed result.
     */
    @POST("app/recordLaunch")
    suspend fun recordAppLaunch(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Popup and splash ads share the SplashAdModel shape.
     */
    @POST("ad/popup")
    suspend fun getPopupAd(): ResultResponse<SplashAdModel>

    @POST("ad/splash")
    suspend fun getSplashAd(): ResultResponse<SplashAdModel>

    /**
     * Paged banners whose list items may themselves be null.
     */
    @POST("banner/list")
    suspend fun getBanner(@Body body: RequestBody): ResultResponse<BasePagination<BannerModel?>>

    /**
     * Broadcast banners come as a plain list with no paging fields, unlike banner/list.
     */
    @POST("banner/broadcastList")
    suspend fun broadcastList(@Body body: RequestBody): ResultResponse<ArrayList<BannerModel>>

    /**
     * Records a banner view; the reply carries no typed content.
     */
    @POST("banner/browse")
    suspend fun setBrowseCount(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Quick links come as a plain list without paging.
     */
    @POST("home/quickLink")
    suspend fun getQuickLink(): ResultResponse<ArrayList<QuickLinkModel>>

    /************************************** 工作台 ****************************************/
    @POST("work/manageTool")
    suspend fun getManageTool(): ResultResponse<ArrayList<BasePagination<ManageToolModel>>>

    /**
     * Returns one DataOverviewModel for the filters in the body.
     */
    @POST("work/dataOverview")
    suspend fun dataOverview(@Body body: RequestBody): ResultResponse<DataOverviewModel>

    /**
     * Paged list; read list and count from BasePagination.
     */
    @POST("sg/list")
    suspend fun getSgList(@Body body: RequestBody): ResultResponse<BasePagination<SgListBean>>

    /**
     * No body parameter; returns one FindUserNoAuditSgBean.
     */
    @POST("sg/findUserNoAudit")
    suspend fun findUserNoAuditSg(): ResultResponse<FindUserNoAuditSgBean>

    /**
     * Matching results are paged, with the page and filters sent in the JSON body.
     */
    @POST("truck/matching")
    suspend fun getMatchingTruckSource(@Body body: RequestBody): ResultResponse<BasePagination<MatchingTruckSourceModel>>

    /************************************** 订单 ****************************************/
    @POST("order/list")
    suspend fun getOrderList(@Body body: RequestBody): ResultResponse<BasePagination<OrderListBean>>

    /**
     * A status change returns untyped data, so success shows only through the response code.
     */
    @POST("order/updateStatus")
    suspend fun updateOrderStatus(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Returns a single model rather than a page.
     */
    @POST("order/userInTransit")
    suspend fun getUserInTransitOrder(@Body body: RequestBody): ResultResponse<UserInTransitOrderModel>

    /************************************** 钱包 ****************************************/
    @POST("wallet/status")
    suspend fun walletStatus(): ResultResponse<WalletUpgradeModel>

    /**
     * Paged entries, and each item may be null.
     */
    @POST("wallet/acctList")
    suspend fun acctList(@Body body: RequestBody): ResultResponse<BasePagination<AcctListModel?>>

    /**
     * Any? result: only success or an ApiException matters to callers.
     */
    @POST("wallet/verifyFree")
    suspend fun verifyFree(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Takes no parameters and returns one balance model.
     */
    @POST("wallet/money")
    suspend fun getMoney(): ResultResponse<MoneyLianBalanceModel>

    /************************************** 企业 ****************************************/
    @POST("company/list")
    suspend fun companyList(@Body body: RequestBody): ResultResponse<BasePagination<PortalCompanyModel>>

    /**
     * Returns one CompanyPortalInfo for the company named in the body.
     */
    @POST("company/portalInfo")
    suspend fun companyPortalInfo(@Body body: RequestBody): ResultResponse<CompanyPortalInfo>

    /**
     * Interactions come as a plain list, not paged.
     */
    @POST("company/interactionList")
    suspend fun companyPortalInteractionInfo(@Body body: RequestBody): ResultResponse<ArrayList<CompanyInteractModel>>

    /**
     * Adding an interaction returns no typed data.
     */
    @POST("company/interactionAdd")
    suspend fun portalInteractionAdd(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * The poster result is a nullable String, so data may be null even on success.
     */
    @POST("company/poster")
    suspend fun generatePortalPoster(@Body body: RequestBody): ResultResponse<String?>

    /**
     * Shares AppletWebUrlModel with news/appletUrl.
     */
    @POST("company/appletUrl")
    suspend fun companyAppletWebUrl(@Body body: RequestBody): ResultResponse<AppletWebUrlModel>

    /**
     * Edit, contact and phone-log calls each return untyped data.
     */
    @POST("company/editContact")
    suspend fun editCompanyContact(@Body body: RequestBody): ResultResponse<Any?>

    @POST("company/contact")
    suspend fun contactCompany(@Body body: RequestBody): ResultResponse<Any?>

    @POST("company/saveGetPhoneLog")
    suspend fun saveGetPhoneLog(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Contacts are paged in BasePagination.
     */
    @POST("company/contactList")
    suspend fun companyContactList(@Body body: RequestBody): ResultResponse<BasePagination<CompanyContactModel>>

    /************************************** 互助圈 ****************************************/
    @POST("news/interactionLog")
    suspend fun newsInteractionLog(): ResultResponse<NewsInteractionLogModel>

    /**
     * The main news feed is paged, unlike news/related below.
     */
    @POST("news/list")
    suspend fun newsInteractionPage(@Body body: RequestBody): ResultResponse<BasePagination<NewsInteractionModel>>

    /**
     * Returns one NewsInteractionModel, the same type used by the list endpoints.
     */
    @POST("news/detail")
    suspend fun newsInteractionDetail(@Body body: RequestBody): ResultResponse<NewsInteractionModel>

    /**
     * Related items come as a plain list with no paging fields.
     */
    @POST("news/related")
    suspend fun newsInteractionList(@Body body: RequestBody): ResultResponse<ArrayList<NewsInteractionModel>>

    /**
     * Comments are paged in BasePagination.
     */
    @POST("news/commentList")
    suspend fun commentList(@Body body: RequestBody): ResultResponse<BasePagination<CommentModel>>

    /**
     * Like, comment, delete and report calls through tipOff all return untyped data. A failure
     * reaches the caller only as an ApiException.
     */
    @POST("news/like")
    suspend fun likesNewsInteraction(@Body body: RequestBody): ResultResponse<Any?>

    @POST("news/likeComment")
    suspend fun likesComment(@Body body: RequestBody): ResultResponse<Any?>

    @POST("news/addComment")
    suspend fun addComment(@Body body: RequestBody): ResultResponse<Any?>

    @POST("news/delComment")
    suspend fun delComment(@Body body: RequestBody): ResultResponse<Any?>

    @POST("news/del")
    suspend fun delNewsInteraction(@Body body: RequestBody): ResultResponse<Any?>

    @POST("news/tipOff")
    suspend fun tipOff(@Body body: RequestBody): ResultResponse<Any?>

    /**
     * Shares AppletWebUrlModel with company/appletUrl.
     */
    @POST("news/appletUrl")
    suspend fun getAppletWebUrl(@Body body: RequestBody): ResultResponse<AppletWebUrlModel>
}
