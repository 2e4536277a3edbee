/*
 * Builds the driver's home console as one vertical DslAdapter list: user info, the cargo and order
 * list, personal shortcuts, a data overview, a banner and management tools. A pull-to-refresh and
 * the refreshWorkFragment event start loads through WorkViewModel and appViewModel. The results
 * come back to the LiveData observers in createObserver, which find each item by tag, set its
 * fields and call updateAdapterItem with a payload string. Order buttons are routed by their label
 * text to goodsOrderChick or contractOrderChick. These open a screen or dialog, or send a numeric
 * status code to updateOrderStatus, and the updateOrderStatus observer answers the same codes with
 * toasts and reloads. initView must render the items before any observer can find them by tag.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.findItemByTag
import com.drake.statusbar.immersiveRes
import com.example.dangerouscargodriver.BaseApplication
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.fragment.BaseAmazingFragment
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.databinding.FragmentWorkBinding
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.logd
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.ext.init
import com.example.dangerouscargodriver.ui.activity.entry.EmployeeEntryActivity
import com.example.dangerouscargodriver.ui.activity.platform.EnterPlatformActivity
import com.example.dangerouscargodriver.ui.activity.platform.EnterPlatformPersonalSuccessActivity
import com.example.dangerouscargodriver.ui.activity.resource.contract.ContractResourceActivity
import com.example.dangerouscargodriver.ui.activity.resource.dispatch.DispatchShipmentsActivity
import com.example.dangerouscargodriver.ui.activity.resource.dispatch.order.CancelOrderActivity
import com.example.dangerouscargodriver.ui.activity.resource.dispatch.order.ConfigurationFreightActivity
import com.example.dangerouscargodriver.ui.activity.resource.dispatch.order.PoundListUploadActivity
import com.example.dangerouscargodriver.ui.activity.resource.dispatch.order.PoundOwnCapacityActivity
import com.example.dangerouscargodriver.ui.activity.resource.ordinary.PublishResourceStepOneNewActivity
import com.example.dangerouscargodriver.ui.activity.resource.ordinary.PublishResourceStepSuccessActivity
import com.example.dangerouscargodriver.ui.activity.successful.EnterSuccessfulActivity
import com.example.dangerouscargodriver.ui.dialog.ConfirmDialog
import com.example.dangerouscargodriver.ui.dialog.LimitsOfAuthorityDialog
import com.example.dangerouscargodriver.ui.dialog.NotYetEnteredDialog
import com.example.dangerouscargodriver.ui.dialog.PaymentOnlineDialog
import com.example.dangerouscargodriver.ui.dialog.RejectedDialog
import com.example.dangerouscargodriver.ui.dialog.ReminderOfDepartureDialog
import com.example.dangerouscargodriver.ui.dialog.SupercargoDialog
import com.example.dangerouscargodriver.ui.dialog.UnboundCardTipsDialog
import com.example.dangerouscargodriver.utils.SPUtil
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.example.dangerouscargodriver.view.TipPopupTitleNewWindow
import com.example.dangerouscargodriver.viewmodel.WorkViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.PopNotification

/**
 * desc   : 首页-控制台
 */
class WorkFragment :
    BaseAmazingFragment<FragmentWorkBinding, WorkViewModel>(FragmentWorkBinding::inflate){

    /**
     * Shared by render and the lookups, so the tag string is defined only once.
     */
    companion object{
        /**
         * Tag of the ItemUserInfo item. initUserInfo and the mUnReadCount observer look the item
         * up by this exact string, so a different tag in render would make both silently do
         * nothing.
         */
        val TAG_UPDATE_DATA = "work_update_data"
    }
    /**
     * Runs on every resume, so the status bar colour set here is applied again each time the
     * fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        //设置沉浸式状态栏
        requireActivity().immersiveRes(R.color.color_F2F2F2, true)
    }
    /**
     * Created on first use and kept for the fragment's life. initView attaches it to rvWork, and
     * every observer looks items up in it by tag.
     */
    private val dslAdapter by lazy { DslAdapter() }

    /**
     * Only dismissed, when updateOrderStatus reports 1015. The safe call does nothing while it is
     * null.
     */
    var mConfirmDialog: ConfirmDialog? = null

    /**
     * Assigned when the contract "查看驳回理由" button opens a RejectedDialog. The refreshOrderList
     * event dismisses it before reloading.
     */
    var mRejectedDialog: RejectedDialog? = null

    //数据概览Item
    private var mItemDataOverview = ItemDataOverview()
    /**
     * Sets up the refresh action and the list items. The observers in createObserver rely on the
     * tags given here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)

        // This lambda is the refresh action. It runs on a manual pull and also on each
        // autoRefresh: from lazyLoadData, after status 1030 and on the refreshOrderList event.
        vb.srlRefresh.init(requireContext()) {
            /**************************************个人信息****************************************/
            appViewModel.getUserInfo()
            /**************************************个性化定制****************************************/
            if (AuthController.Instance().checkLogin()) {
                // The refresh indicator for a signed-in user is finished later, in the manageTool
                // observer.
                mViewModel.getManageTool()
            } else {
                // 未登录不取管理工具，刷新在这里结束
                vb.srlRefresh.finishRefresh(true)
            }
            //1. 获取banner
            mViewModel.getBanner()

            // Both fine and coarse location must be granted. Otherwise an explanatory notification
            // is shown on every refresh, apart from the request flow below.
            if (!XXPermissions.isGranted(
                    requireContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // Stays up until tapped, because the click handler dismisses it, or until the long
                // auto-dismiss delay runs out.
                PopNotification.build().noAutoDismiss().setMessage("为了找到你您附近的货源，需要访问您的位置权限，您如果拒绝将无法完整使用上述功能")
                    .setOnPopNotificationClickListener { notification, view ->
                        notification.dismiss()
                        true
                    }.autoDismiss(1000000)
                    .show()
            }
            // When this saved flag is set, the explanatory LimitsOfAuthorityDialog is skipped and
            // the current grant state alone decides the path. Otherwise the dialog is shown on
            // every refresh.
            if (SPUtil.getBoolean("show_permissions_dialog")){
                if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION) ){
                    // Takes a single location fix. The app view model keeps the location, and its
                    // adCode scopes the supply list request.
                    getGaoDeLets{
                            location ->
                        appViewModel.setLogAndLat(location)
                        mViewModel.getSgList(location.adCode)
                    }
                }else{
                    // Without the grant, loading is left to WorkFragmentInitPermission. The same
                    // type is used as the dialog's onRefuse action below.
                    WorkFragmentInitPermission(this@WorkFragment).invoke()
                }
            }else{
                // The trailing lambda runs when the user accepts the dialog and starts the system
                // permission request. Refusing the dialog runs onRefuse instead.
                LimitsOfAuthorityDialog(onRefuse = WorkFragmentInitPermission(this@WorkFragment)) {
                    XXPermissions.with(this@WorkFragment)
                        .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                        .request(object : OnPermissionCallback {
                            // 全部授权才定位；部分或全部拒绝时由 onDenied 不带区域加载
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) WorkFragmentInitPermission.onPermissionResult(this@WorkFragment, permissions, true)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) =
                                WorkFragmentInitPermission.onPermissionResult(this@WorkFragment, permissions, false)
                        })
                }.show(parentFragmentManager, "LimitsOfAuthorityDialog")

            }

            /***************************控制台****************************************/

            mViewModel.dataOverview(mItemDataOverview.itemData as Int)
        }

        // A plain top-to-bottom list. Items appear in the order render adds them below.
        vb.rvWork.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.rvWork.adapter = dslAdapter

        DslItemDecoration().attachToRecyclerView(vb.rvWork)

        //构建item
        dslAdapter.render {
            /**************************************个人信息****************************************/
            ItemUserInfo(requireContext()).invoke {
                // The tag that TAG_UPDATE_DATA lookups depend on.
                itemTag = TAG_UPDATE_DATA
            }

            // Gets the view model and the fragment manager so the item can make requests and show
            // dialogs itself. Its tag is the one the orderList and recommendList observers look
            // up.
            ItemWorkSgList(mViewModel, requireContext(), parentFragmentManager).invoke {
                itemTag = "ItemWorkSgList"
                // Each order button reports its label text and the order. goodsOrderChick and
                // contractOrderChick branch on that exact text.
                mGoodsOrderChick = { name, bean -> goodsOrderChick(name, bean) }
                mContractOrderChick = { name, bean -> contractOrderChick(name, bean) }
                // 派单发货等其他订单的按钮（出车、装货、卸货…）与合同派单同一套处理
                mBaseOrderChick = { name, bean -> contractOrderChick(name, bean) }
                // Menu clicks in this item are handed to WorkFragmentSgMenuClick, which gets both
                // the fragment and the item.
                rvClicks = WorkFragmentSgMenuClick(this@WorkFragment, this)
            }
            /**************************************个人定制入口****************************************/
            ItemPersonalCustomization().invoke {
                // Maps the entry label to a screen. "我的车辆" opens MyVehicleActivity, and any label
                // not listed, including an unexpected one, falls through to
                // RiskControlSystemActivity.
                rvClicks = { name ->
                    startActivity(Intent(requireContext(), when (name) {
                        "入驻平台" -> EnterPlatformActivity::class.java
                        "我的企业" -> MyEnterpriseActivity::class.java
                        "我的车辆" -> MyVehicleActivity::class.java
                        "我的车队" -> MyFleetActivity::class.java
                        else -> RiskControlSystemActivity::class.java
                    }))
                }
            }
            /**************************************控制台****************************************/
            addLastItem(mItemDataOverview.apply {
                // The field instance itself is added, so the dataOverview observer and
                // initUserInfo update it directly without a tag lookup. dataOverview requests also
                // read its itemData as an Int.
                timeType = WorkFragmentDataOverview(this@WorkFragment)
            })
            /**************************************Banner****************************************/
            ItemWorkBanner(requireContext()).invoke {
                // Tag looked up by the bannerList observer.
                itemTag = "ItemWorkBanner"
                WorkBannerInsetSetter(this)
            }
            /**************************************个性化定制****************************************/
            ItemManagementTools(this@WorkFragment).invoke {
                // Tag looked up by both the manageTool and the mAppInitModel observers.
                itemTag = "ItemManagementTools"
                WorkToolsNoOp(this)
            }

        }
    }

    /**
     * Latest recommended entries from the recommendList observer, passed to ItemWorkSgList as
     * recommendedArray. It stays null until the first emission.
     */
    private var recommendedTextArray: ArrayList<BannerModel>? = null

    /**
     * 延迟加载，第一次可见时走次函数，代表懒加载数据
     */
    override fun lazyLoadData() {
        // Runs once, on first visibility. Unlike onFragmentVisibleChange it does not repeat on
        // later visits.
        logd("lazyLoadData进来的")

        //用ANDROID_ID记录用户唯一标识
        appViewModel.recordAppLaunch(
            Settings.System.getString(
                requireActivity().contentResolver,
                Settings.Secure.ANDROID_ID
            ), requireContext()
        )

        /**************************************首页-入驻提醒****************************************/
        mViewModel.getToSubmitInfo()
        /**************************************钱包升级****************************************/

        appViewModel.walletUpgrade(requireContext(), parentFragmentManager, {}, { appointmentId, appointmentType ->

            mViewModel.verifyFree(appointmentId!!, appointmentType)

        },false)
        // Triggers the refresh lambda from initView. The first load of user info, banner, tools,
        // location-scoped list and overview therefore starts here, not in initView.
        vb.srlRefresh.autoRefresh()

    }

    /**
     * Each time the fragment becomes visible, app init data and the unread count are fetched
     * again. Becoming hidden triggers nothing.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // Its result reaches the mAppInitModel observer, which refreshes ItemManagementTools
            // with the "update_fl_internal_control" payload.
            appViewModel.appInit()
            /**************************************未读消息数****************************************/
            mViewModel.getUnReadCount()
        }
    }

    override fun initListener() {
        // Both the title and the body text open the same training entry screen, handled in
        // onClick.
        setOnClick(vb.tvTitleTraining, vb.tvTraining)
    }

    override fun onClick(v: View?) {
        // Any other id, or a null view, is ignored.
        when (v?.id) {
            R.id.tv_title_training, R.id.tv_training -> {
                startActivity(Intent(requireContext(), EmployeeEntryActivity::class.java))
            }
        }
    }

    /**
     * Registers every LiveData reaction. Most use viewLifecycleOwner, while the few observed with
     * the fragment itself stay registered across view recreation.
     */
    override fun createObserver() {

        // After a successful payment, only the order list is reloaded, not a full refresh.
        appViewModel.mOrderPayStatusSuccessful.observe(this){
            mViewModel.getOrder()
        }
        //更新基础信息
        appViewModel.mAppInitModel.observe(this){
            // Only the payload string tells the item what changed. A missing item is skipped.
            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemManagementTools")
            adapterItem?.updateAdapterItem("update_fl_internal_control")

        }
        //获取个人信息
        appViewModel.mUserInfo.observe(viewLifecycleOwner){
            // Items are updated before any navigation below, so the list reflects the new user
            // even when a screen is started.
            initUserInfo(it)
            logd("user info prompt_page_status---------${it.prompt_page_status}")

            // A prompt status of 0 opens the result screen. The type depends on accountType: "2"
            // gives CORPORATION, "3" gives INDIVIDUALOWNER, and "4" or "5" give
            // CHEMICALENGINEERING. Any other value, such as "1", builds the intent but starts
            // nothing. Each emission with status 0 starts the screen again.
            if ( it.prompt_page_status==0){
                val intent = Intent(requireContext(), EnterSuccessfulActivity::class.java)
                when(it.roleInfo.accountType){
                    "2"->{
                        intent.putExtra("type", EnterSuccessfulActivity.CORPORATION)
                        startActivity(intent)
                    }
                    "3"->{
                        intent.putExtra("type", EnterSuccessfulActivity.INDIVIDUALOWNER)
                        startActivity(intent)
                    }
                    "4","5"->{
                        intent.putExtra("type", EnterSuccessfulActivity.CHEMICALENGINEERING)
                        startActivity(intent)
                    }

                }
            }
        }
        /**************************************精选货源****************************************/
        mViewModel.orderList.observe(viewLifecycleOwner){
            // A null response sets mOrderList to null, and the item is still redrawn.
            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemWorkSgList")
            if (adapterItem != null && adapterItem is ItemWorkSgList){
                adapterItem.mOrderList = it?.list
                // The item is redrawn with the "update_banner" payload here, the same string the
                // recommendList observer uses.
                adapterItem.updateAdapterItem("update_banner")
            }

        }

        /**************************************个性化定制****************************************/

        mViewModel.manageTool.observe(viewLifecycleOwner) {
            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemManagementTools")
            if (adapterItem != null && adapterItem is ItemManagementTools){
                // The tool list is replaced whole on each response.
                adapterItem.manageToolModelList = it
                adapterItem.updateAdapterItem("update_list")
            }
            // For a signed-in user only this observer ends the pull-to-refresh animation, so the
            // refresh indicator waits for the getManageTool response.
            vb.srlRefresh.finishRefresh(true)


        }
        /**************************************Banner****************************************/

        mViewModel.bannerList.observe(viewLifecycleOwner) {
            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemWorkBanner")
            if (adapterItem != null && adapterItem is ItemWorkBanner){
                // Replaces the banner data and redraws only when the tagged item is an
                // ItemWorkBanner.
                adapterItem.bannerData = it
                adapterItem.updateAdapterItem("update_banner")
            }

        }

        /**************************************精选货源****************************************/
        mViewModel.recommendList.observe(viewLifecycleOwner) {
            // Stored in the field first, so the field holds the latest list even if the item is
            // missing.
            recommendedTextArray = it.recommendList

            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemWorkSgList")
            if (adapterItem != null){
                if (adapterItem is ItemWorkSgList) {
                    adapterItem.recommendedArray = recommendedTextArray
                    adapterItem.mOrderList = it?.orderList?.list
                }
                // Called for any item found under the tag. Its fields are set only when it is an
                // ItemWorkSgList.
                adapterItem.updateAdapterItem("update_banner")
            }
        }

        /**************************************业务处理订单****************************************/
        mViewModel.updateOrderStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Codes repeat what was sent to updateOrderStatus: 2010, 2020, 2030, 1013, 1030,
                // 1060 and 2060 come from the click handlers in this class. Codes without a branch
                // cause no reaction.
                1005 -> {
                    "拒绝订单成功".toast()
                    /**************************************业务处理订单成功后刷新****************************************/
                    mViewModel.getOrder()
                }
                2010 -> {
                    "出车成功".toast()
                    mViewModel.getOrder()
                }
                2020 -> {
                    "装货完成".toast()
                    mViewModel.getOrder()
                }
                2030 -> {
                    "卸货完成".toast()
                    mViewModel.getOrder()
                }
                // A reminder changes no order state here, so there is no reload.
                1013 -> {
                    "已提醒司机出车".toast()
                }
                // 1060 is sent when current_user_type is 3, and 2060 for every other type. Both
                // delete and reload.
                1060, 2060 -> {
                    "删除成功".toast()
                    mViewModel.getOrder()
                }
                1015 -> {
                    // The safe call does nothing if no confirm dialog was assigned.
                    mConfirmDialog?.dismiss()
                    mViewModel.getOrder()


                }
                2043->{
                    "提醒支付成功".toast()
                    }
                // A payment confirmation runs a full refresh rather than getOrder alone, so the
                // overview and other sections reload too.
                1030->{
                    "确认成功".toast()
                    vb.srlRefresh.autoRefresh()
                }
            }
        }

        eventViewModel.refreshOrderList.observe(viewLifecycleOwner) {

            // Closes an open rejection dialog before the refresh replaces the list.
            mRejectedDialog?.dismiss()
            vb.srlRefresh.autoRefresh()

        }

        mViewModel.mFindUserNoAuditSgBean.observe(viewLifecycleOwner){
            if (it != null){
                // "1" leads to the publish success screen. Any other value saves "继续发布" under "sg"
                // and then restarts publishing at step one. A null value does nothing.
                if (it.notPassSg == "1"){
                    var intent = Intent(context,PublishResourceStepSuccessActivity::class.java)
                    intent.putExtra("audit_id","aaa")
                    startActivity(intent)
                }
                else{
                    SPUtil.put("sg","继续发布")
                    startActivity(Intent(context, PublishResourceStepOneNewActivity::class.java))

                }
            }
        }
        mViewModel.mBankAccountModel.observe(viewLifecycleOwner){

            // Reads the current user info value at emission time. If user info has not loaded yet,
            // accountType is null and the bank-card branch runs.
            if (appViewModel.mUserInfo.value?.roleInfo?.accountType == "1"){
                // For account type "1", an audit status of "1" or "2" leads to the personal
                // success screen with the "special" extra. Any other status opens the platform
                // entry screen.
                if (appViewModel.mUserInfo.value?.settled?.auditStatus=="1"|| appViewModel.mUserInfo.value?.settled?.auditStatus=="2"){
                    var intent = Intent(requireActivity(),EnterPlatformPersonalSuccessActivity::class.java)
                    intent.putExtra("special","special")
                    startActivity(intent)
                }else{
                    startActivity(Intent(context, EnterPlatformActivity::class.java))

                }

            }else{
                // A missing result or a count of 0 or below shows the unbound-card tip. A count of
                // 1 or more opens dispatch shipments.
                if ((it == null) || it.count <= 0) {
                    UnboundCardTipsDialog().show(childFragmentManager,"UnboundCardTipsDialog")
                }else{
                    startActivity(Intent(context, DispatchShipmentsActivity::class.java))
                }
            }

        }

        /**************************************未读消息数****************************************/
        mViewModel.mUnReadCount.observe(viewLifecycleOwner) {
            val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag(TAG_UPDATE_DATA)
            if (adapterItem != null && adapterItem is ItemUserInfo){
                logd("获取到tag准备开始")
                // The unread count goes onto the user info item, which is redrawn with
                // "up_message".
                adapterItem.messageNumber = it
                adapterItem.updateAdapterItem("up_message")
            }
        }

        // 入驻提醒：提示补充证件信息
        mViewModel.mToSubmitInfo.observe(viewLifecycleOwner) {

            // The popup is built on every emission. Its confirm action opens platform entry with
            // the submitId, and the text is built from the company and role names in the response.
            var popupWindow = TipPopupTitleNewWindow(requireContext(), "操作提示", "<font size='16' color='#5576FF'>${it.info?.coName}</font><font color='#333333' size='16'>申请添加您为${it.info?.roleName}</font><br/>为保证系统正常使用，请及时补充您的${it.info?.roleName}证件信息", fun() {
                startActivity(Intent(requireContext(), EnterPlatformActivity::class.java).putExtra("submitId", it.info?.submitId))
            }, null)
            // Shown only for a non-null, non-zero submitId. A submitId of 0 builds the popup but
            // never shows it.
            if (it.info?.submitId != null) {
                if (it.info?.submitId != 0) {
                    popupWindow.showPopupWindow()
                }
            }


        }
        eventViewModel.refreshWorkFragment.observe(viewLifecycleOwner){
            // A signed-out user gets no reload from this event. Unlike the pull-to-refresh path,
            // nothing here finishes a refresh indicator.
            if (!AuthController.Instance().checkLogin()) return@observe

            logd("event进来的")
            // These two calls exist only on this event path. The refresh lambda in initView loads
            // neither pending matters nor prompt status.
            appViewModel.getPendingMatters()
            /**************************************首页-入驻提醒****************************************/
            mViewModel.promptPageStatus()

            /**************************************个人信息****************************************/
            appViewModel.getUserInfo()
            /**************************************个性化定制****************************************/
            if (AuthController.Instance().checkLogin()) {
                // Always reached when logged in, because the early return above already ruled out
                // the signed-out case.
                mViewModel.getManageTool()
            }
            //1. 获取banner
            mViewModel.getBanner()
            // Requests the overview for the time type stored in itemData. The cast requires
            // itemData to hold an Int.
            mViewModel.dataOverview(mItemDataOverview.itemData as Int)
            if (SPUtil.getBoolean("show_permissions_dialog")){
                if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION) ){
                    getGaoDeLets{
                            location ->
                        appViewModel.setLogAndLat(location)
                        mViewModel.getSgList(location.adCode)
                    }
                }else{
                    // Same permission flow as in initView, but the no-location path goes to
                    // CreateObserverSgFallback instead of WorkFragmentInitPermission.
                    CreateObserverSgFallback(this@WorkFragment).invoke()
                }
            }else{
                LimitsOfAuthorityDialog(onRefuse = CreateObserverSgFallback(this@WorkFragment)) {
                    XXPermissions.with(this@WorkFragment)
                        .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                        .request(object : OnPermissionCallback {
                            // 全部授权才定位；部分或全部拒绝时由 onDenied 不带区域加载
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) CreateObserverSgFallback.onPermissionResult(this@WorkFragment, permissions, true)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) =
                                CreateObserverSgFallback.onPermissionResult(this@WorkFragment, permissions, false)
                        })
                }.show(parentFragmentManager, "LimitsOfAuthorityDialog")

            }

        }

        // Same bank-card rule as the dispatch path, but a bound card opens contract resources.
        mViewModel.mBankAccountContractModel.observe(this) {
            if ((it == null) || it.count <= 0) {
                UnboundCardTipsDialog().show(childFragmentManager,"UnboundCardTipsDialog")
            } else{
                startActivity(Intent(context, ContractResourceActivity::class.java))

            }
        }

        mViewModel.userInTransitOrderLiveDate.observe(this)
        {
            // The confirm action is empty, so the popup only informs the user.
            TipPopupTitleNewWindow(requireContext(),"系统提示","您当前存在运输中的订单，请完成后再试",fun(){
            },"立即处理","下次再说").showPopupWindow()
        }
        // Answers the verifyFree call made from the walletUpgrade callback in lazyLoadData.
        mViewModel.verifyFreeLiveData.observe(this) {
            "安全验证成功".toast()

        }
        appViewModel.walletUpgradeLiveData.observe(viewLifecycleOwner) {

            // Each emission shows the unbound-card tip, whatever the value.
            UnboundCardTipsDialog().show(childFragmentManager,"UnboundCardTipsDialog")

        }
        //入驻提醒Dialog
        mViewModel.promptPageStatusLiveDate.observe(viewLifecycleOwner) { promptPageStatus ->
            when (promptPageStatus) {
                // Only status 0 reacts. Every other status leaves the screen as it is.
                0 -> {
                    //首页-入驻提醒
                    NotYetEnteredDialog().show(childFragmentManager, "NotYetEnteredDialog")
                }

            }

        }
        //出车前入驻状态校验结果
        mViewModel.promptPageMapLiveDate.observe(viewLifecycleOwner) { state ->
            state.forEach { promptType, item ->
                if (promptType == 0) {
                    // Each map entry is handled on its own: key 0 shows the not-yet-entered
                    // dialog, and any other key continues the departure click for that order.
                    NotYetEnteredDialog().show(childFragmentManager, "NotYetEnteredDialog")
                } else {
                    WorkFragmentOrderClick(this).invoke(promptType, item)
                }
            }
        }
        // Same handling as promptPageMapLiveDate: key 0 shows the not-yet-entered dialog, and any
        // other key continues through WorkFragmentOrderClick.
        mViewModel.promptPageStatusMapLiveDate.observe(viewLifecycleOwner) { statusMap ->
            statusMap.forEach { pageStatus, item ->
                if (pageStatus == 0) {
                    NotYetEnteredDialog().show(childFragmentManager, "NotYetEnteredDialog")
                } else {
                    WorkFragmentOrderClick(this).invoke(pageStatus, item)
                }
            }
        }
        //待办事项：入驻中且有资料和试卷时显示提示
        appViewModel.mPendingMattersModelLiveData.observe(viewLifecycleOwner) {
            // The banner is shown only when onboarding_status is 2 and both the file list and the
            // test paper list are non-empty. For example, status 2 with an empty test paper list
            // hides it.
            if (it.onboarding_status != 2) {
                vb.clHit.visibility = View.GONE
            } else if (it.file_list.dlcIsNotEmpty() && it.test_paper_list.dlcIsNotEmpty()) {
                vb.clHit.visibility = View.VISIBLE
            } else {
                vb.clHit.visibility = View.GONE
            }
        }
        mViewModel.dataOverviewLiveData.observe(viewLifecycleOwner) {
            mItemDataOverview.apply {
                // Non-empty data shows the item and redraws it with "update_rv_data". Empty data
                // only sets itemHidden, so the previous data stays on the item.
                if ( it.dlcIsNotEmpty()) {
                    itemHidden =false
                    mDataOverviewModel = it
                    updateAdapterItem("update_rv_data")
                }else{
                    itemHidden =true

                }
            }
        }

    }

    /**
     * 更新用户信息Item
     */
    private fun initUserInfo(userInfo: UserInfo) {
        // Pushes the new user to ItemUserInfo and redraws the items whose content depends on the
        // user. Each tag lookup that finds no item, or the wrong type, is skipped.
        val adapterItem: DslAdapterItem? = dslAdapter.findItemByTag(TAG_UPDATE_DATA)
        if (adapterItem != null && adapterItem is ItemUserInfo){
            logd("获取到tag准备开始")
            adapterItem.mUserInfo = userInfo
            adapterItem.updateAdapterItem("ItemUserInfo")
        }

        val itemWorkSgList: DslAdapterItem? = dslAdapter.findItemByTag("ItemWorkSgList")
        if (itemWorkSgList != null && itemWorkSgList is ItemWorkSgList){
            itemWorkSgList.updateAdapterItem("update_user_info")
        }
        // The item is added in render under this tag; a differently typed item is skipped.
        val customizationItem: DslAdapterItem? = dslAdapter.findItemByTag("ItemPersonalCustomization")
        if (customizationItem != null && customizationItem is ItemPersonalCustomization){

            customizationItem.updateAdapterItem("update_user_info")
        }
        // The overview is redrawn through the field reference, with no lookup needed.
        mItemDataOverview.updateAdapterItem("update_rv")
    }


    /*****************************************************方法****************************************************/

    /**************************************精选货源****************************************/

    private fun goodsOrderChick(chickName: String, item: OrderListBean) {
        // Handles buttons from the goods order list. A label with no branch does nothing.
        when (chickName) {
            "查看取消进度" -> {
                //查看取消进度
                var intent = Intent(requireActivity(), CancelOrderActivity::class.java)
                // Passes the cancel info, order id, user type and payer bank account to the
                // cancel-progress screen.
                intent.putExtra("data", item.cancel_info)
                intent.putExtra("order_id", item.base_info?.order_id)
                intent.putExtra("current_user_type", item.base_info?.current_user_type)
                intent.putExtra("bankAccountId", item.payment_info?.bank_account_id)
                startActivity(intent)
            }
            "确认支付"->{
                // Nothing is sent until the user confirms. Confirming sends 1030, which the
                // updateOrderStatus observer answers with a toast and a full refresh.
                TipPopupTitleNewWindow(requireContext(),"确认付款","请确认货物已送达后支付，确认后将无法退款，是否立即确认？",fun(){

                    mViewModel.updateOrderStatus(item.base_info!!.order_id!!,
                        item.base_info!!.current_user_type!!,1030)
                },"立即确认","暂不确认").showPopupWindow()
            }
            "确认磅单" -> {
                //确认磅单

                val intent = Intent(requireContext(), ConfigurationFreightActivity::class.java)
                // Cleared on the bean before it goes into the intent, so the handling record is
                // not passed to the next screen.
                item.handle_record = null

                intent.putExtra("OrderListBean", item)
                startActivity(intent)

            }

            "上传磅单" -> {
                //上传磅单
                val intent = Intent(requireContext(), PoundListUploadActivity::class.java)

                item.handle_record = null
                intent.putExtra("OrderListBean", item)
                startActivity(intent)


            }
            "删除订单" -> {
                //删除订单 更新订单状态

                mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!, if (item.base_info!!.current_user_type==3) {1060} else{2060})

            }
            "我已送达" -> {
                //我已送达
                mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2030)



            }
            "支付运费"->{

                // The Alipay popup is used only when both the Alipay name and account are
                // non-empty. Otherwise the online payment dialog opens with code 1020 and the card
                // and payee details.
                if (item.payment_info?.aliPay_name.dlcIsNotEmpty() && item.payment_info?.aliPay_account.dlcIsNotEmpty()){

                    appViewModel.alipayPop(requireActivity(),item)
                }else{

                    PaymentOnlineDialog().newInstance(null,item.payment_info?.card_name,
                        item.payment_info?.card_tel_no,
                        item.payment_info!!.freight.toString(),
                        null, 1020, item.base_info!!.order_id,
                        item.base_info!!.current_user_type,
                        10,false,null,
                        null,null,
                        item.payment_info?.payee_channel,null,item.payment_info?.payee_bank_account_id).show(parentFragmentManager,"PaymentOnlineDialog")


                }
            }
        }

    }

    //合同货源
    private fun contractOrderChick(chickName: String, item: OrderListBean) {
        // Handles contract-order buttons, and also base-order buttons through mBaseOrderChick. A
        // label with no branch does nothing.
        when (chickName) {
            "提醒出车" -> {
                // Sends 1013. The observer only toasts and does not reload.
                mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,1013)

            }
            "查看取消进度" -> {
                //查看取消进度
                var intent = Intent(requireContext(), CancelOrderActivity::class.java)
                intent.putExtra("data", item.cancel_info)
                intent.putExtra("order_id", item.base_info?.order_id)
                intent.putExtra("current_user_type", item.base_info?.current_user_type)
                intent.putExtra("bankAccountId", item.payment_info?.bank_account_id)
                startActivity(intent)
            }
            "上传磅单" -> {
                //上传磅单
                val intent = Intent(requireContext(), PoundListUploadActivity::class.java)

                item.handle_record = null
                intent.putExtra("OrderListBean", item)
                startActivity(intent)


            }
            "查看驳回理由"->{
                // Kept in a field so the refreshOrderList event can dismiss it later.
                mRejectedDialog = RejectedDialog().newInstance(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2,item.base_info!!.receipt_refuse_reason,null,item)
                mRejectedDialog?.show(childFragmentManager, "RejectedDialog")
            }
            "删除订单" -> {

                // Same rule as the goods list: user type 3 sends 1060, and any other type sends
                // 2060.
                mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!, if (item.base_info!!.current_user_type==3) {1060} else{2060})

            }
            "出车" -> {
                //出车
                if (item.base_info?.order_type == 4) {
                    // order_type 4 and 5 check onboarding first, with argument 3 and 4
                    // respectively. The result comes back through one of the map observers, which
                    // continues through WorkFragmentOrderClick only for a non-zero status.
                    mViewModel.getPromptPageStatus(3,item)

                } else if (item.base_info?.order_type == 5) {
                    mViewModel.getPromptPageStatus(4,item)
                } else {
                    // Every order_type other than 4 and 5 skips the onboarding check and departs
                    // through goCar right away.
                    goCar(item)
                }
            }
            "确认支付" -> {
                //确认支付
                val intent = Intent(requireContext(), ConfigurationFreightActivity::class.java)

                item.handle_record = null

                intent.putExtra("OrderListBean", item)
                // payType true is the only difference from "确认磅单", which opens the same screen
                // without the flag.
                intent.putExtra("payType",true)
                startActivity(intent)
            }
            "卸货完成" -> {

                // order_type 4 records unloading on the own-capacity pound screen. Every other
                // type sends 2030 at once.
                if (item.base_info?.order_type == 4) {
                    val intent = Intent(requireContext(), PoundOwnCapacityActivity::class.java)

                    item.handle_record = null
                    intent.putExtra("OrderListBean", item)
                    startActivity(intent)
                }else{
                    mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2030)


                }


            }
            "装货完成" -> {
                // Same split for loading: order_type 4 opens the pound screen, and every other
                // type sends 2020.
                if (item.base_info?.order_type == 4) {
                    val intent = Intent(requireContext(), PoundOwnCapacityActivity::class.java)

                    item.handle_record = null
                    intent.putExtra("OrderListBean", item)
                    startActivity(intent)
                }else{
                    mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2020)

                }

            }
            "我已送达"->{
                //我已送达
                val intent = Intent(requireContext(), PoundListUploadActivity::class.java)

                item.handle_record = null
                intent.putExtra("OrderListBean", item)
                startActivity(intent)


            }
            "确认磅单"->{
                //确认磅单

                val intent = Intent(requireContext(), ConfigurationFreightActivity::class.java)
                item.handle_record = null

                intent.putExtra("OrderListBean", item)
                startActivity(intent)


            }

        }
    }

    /**
     * internal, so other classes in the module, such as the order-click helpers, can call it. For
     * example, order_type 1 with no supercargo name and sg_add_way 2 opens SupercargoDialog. The
     * same order with sg_add_way 1 departs at once with 2010.
     */
    internal fun goCar(item: OrderListBean) {
        // Only order_type 4 goes straight to the in-transit check; it never reaches the supercargo
        // logic below. It departs (2010) from getUserInTransitOrder when no order is in transit,
        // otherwise userInTransitOrderLiveDate shows the hint.
        if (item.base_info!=null && item.base_info!!.order_type!=null&&item.base_info!!.order_type==4) {
            mViewModel.getUserInTransitOrder(item)
        }else{
            if (item.carrier_info?.supercargo_name.isNullOrEmpty()) {//无押运司机，提示是否需要添加押运司机
                // Any sg_add_way other than 2, including null, departs at once with 2010 and never
                // asks about a supercargo.
                if(item.base_info?.sg_add_way != 2){
                    mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2010)
                    return
                }
                // order_type 2 asks only when assistance_enter_way is 3, through
                // ReminderOfDepartureDialog, and otherwise departs with 2010. Every other type
                // opens SupercargoDialog.
                if (item.base_info?.order_type == 2) {
                    if (item.base_info?.assistance_enter_way == 3) {
                        ReminderOfDepartureDialog().newInstance(item).show(childFragmentManager, "ReminderOfDepartureDialog")
                    } else {
                        mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2010)
                    }
                } else {
                    SupercargoDialog().newInstance(item).show(childFragmentManager, "SupercargoDialog")
                }

            } else {//有押运司机
                mViewModel.updateOrderStatus(item.base_info!!.order_id!!,item.base_info!!.current_user_type!!,2010)

            }
        }

    }

    //定位主要解析经纬度
    internal fun getGaoDeLets(mAMapLocationListener:AMapLocationListener){
        // A new client is built on each call, using the application context so it does not hold
        // the fragment. With isOnceLocation the listener gets a single fix per start, after which
        // the client is destroyed.
        val locationClient =
            AMapLocationClient(BaseApplication.getAppContext())
        // The listener forwards the result and then destroys the client, so each call produces one
        // callback and releases its own client.
        locationClient.setLocationListener {
            mAMapLocationListener.onLocationChanged(it)
            locationClient.onDestroy()
        }
        val option = AMapLocationClientOption()
        /**
         * 设置定位参数
         */
        option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否只定位一次,默认为false
        option.isOnceLocation = true
        // 如果设置其为true，setOnceLocation(boolean)接口也会被设置为true，反之亦然
        option.isOnceLocationLatest = true
        // The option must be set before startLocation so the single, high-accuracy setting applies
        // to this start.
        locationClient.setLocationOption(option)
        locationClient.startLocation()
    }

}
