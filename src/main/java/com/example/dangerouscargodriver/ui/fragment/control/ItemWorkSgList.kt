/*
 * Renders one home-screen list row for a DslAdapter, holding three parts: a vertical text marquee,
 * a swipeable carousel of order cards, and a set of shortcut icons. The host fills
 * recommendedArray, mOrderList and the four lateinit callbacks before binding. onItemBind rebuilds
 * both banner adapters on every bind, then uses the payloads to decide whether to refresh the
 * banners or switch the icon set. A tap on an order card runs a chain of checks: location
 * permission, then login, then verification status. Only after those does it start one of three
 * activities through goSgActivity, chosen by the order's sg_add_way.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import coil.load

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.containsPayload
import com.angcyo.dsladapter.setHeight
import com.blankj.utilcode.util.SizeUtils
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.BaseGoodsOrderChick
import com.example.dangerouscargodriver.base.BaseOrderChick
import com.example.dangerouscargodriver.base.help.BannerHelp
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.ext.gone
import com.example.dangerouscargodriver.ext.logd
import com.example.dangerouscargodriver.ext.visible
import com.example.dangerouscargodriver.utils.DlcTextUtils
import com.example.dangerouscargodriver.view.addressselector.dp2px
import com.example.dangerouscargodriver.viewmodel.WorkViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.PopNotification
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 菜单、跑马灯及订单轮播条目
 */
class ItemWorkSgList(
    var mViewModel: WorkViewModel,
    var context: Context,
    var fm: FragmentManager
) : DslAdapterItem() {

    /**
     * itemLayoutId is the layout DslAdapter inflates for this row, and every view id looked up
     * below must exist in it. itemTag names the row so it can be found by tag.
     */
    init {
        itemTag = "ItemWorkSgList"
        itemLayoutId = R.layout.item_work_sg_list
    }

    /** 跑马灯数据 */
    var recommendedArray: ArrayList<BannerModel>? = null

    /** 订单按钮点击回调 */
    lateinit var mBaseOrderChick: ((type: String, mOrderDetailsInfo: OrderListBean) -> Unit)
    /**
     * Receives button callbacks from cards whose sg_add_way is 1. mBaseOrderChick takes every
     * sg_add_way except 1 and 3.
     */
    lateinit var mGoodsOrderChick: ((type: String, mOrderDetailsInfo: OrderListBean) -> Unit)
    /**
     * Receives button callbacks from cards whose sg_add_way is 3. Like the other two callbacks and
     * rvClicks, it is lateinit, so it must be assigned before the first tap reaches it, or the
     * invoke throws UninitializedPropertyAccessException.
     */
    lateinit var mContractOrderChick: ((type: String, mOrderDetailsInfo: OrderListBean) -> Unit)

    /** 首页icon点击事件 */
    lateinit var rvClicks: ((type: String) -> Unit)


    /** banner */
    var mOrderList: ArrayList<OrderListBean>? = null


    /**
     * Every bind rebuilds both banner adapters with the data already held, and the icon
     * listeners. Only the "update_banner" payload shows or hides the banners. The icons are
     * switched by "update_user_info", also when it is merged with "update_banner" into one bind,
     * and by a full bind once the user info is known (a payload sent before the first bind is lost).
     */
    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        //跑马灯
        val marqueesAdapter: BaseBannerAdapter<BannerModel> =
            object : BaseBannerAdapter<BannerModel>() {
                // Fills one marquee page from a nullable BannerModel. Each view is found by id on
                // every bind and written only when it exists, so a page layout without one of the
                // ids still binds.
                override fun bindData(
                    holder: BaseViewHolder<BannerModel>?,
                    data: BannerModel?,
                    position: Int,
                    pageSize: Int
                ) {
                    val ivIcon: ImageView? = holder?.findViewById(R.id.iv_icon)
                    val tvText: TextView? = holder?.findViewById(R.id.tv_text)
                    if (ivIcon != null) {
                        val icon = data?.icon
                        // Coil's ImageView.load extension starts an asynchronous load of data.icon
                        // into the page's image view.
                        ivIcon.load(icon)
                    }
                    if (tvText != null) {
                        tvText.text = data?.content
                    }
                    // Only the text view gets a listener, so the icon is not clickable. The tap
                    // passes this page's BannerModel and the row's context on to BannerHelp.
                    tvText?.setOnClickListener {
                        // BannerHelp also opens the recommended screen for types 9 and 10.
                        BannerHelp().bannerClick(context, data)
                    }
                }

                // Every marquee page, whatever its view type, is inflated from the same text
                // layout.
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_recommended_text
                }
            }
        // The marquee banner is optional; when the id is missing, the setup and create calls are
        // skipped through the null checks.
        val recommendedBanner: BannerViewPager<BannerModel>? =
            itemHolder.v<BannerViewPager<BannerModel>>(R.id.vp_marquee)
        if (recommendedBanner != null) {
            // Ties the marquee to the row's lifecycle and hides its indicator. It auto-plays
            // vertically, one page every 4000 ms with a 1000 ms slide, at a fixed height of 45 dp
            // converted to pixels.
            recommendedBanner.setLifecycleRegistry(lifecycle)
                .setIndicatorVisibility(View.GONE)
                .setInterval(4000)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setScrollDuration(1000)
                .setAutoPlay(true)
                .setAdapter(marqueesAdapter)
                .setHeight(recommendedBanner.dp2px(45f))
        }
        // create runs on every bind, payload binds included, with whatever list is held at that
        // moment. That list may still be null if the host has not filled it yet.
        recommendedBanner?.create(recommendedArray)

        // Adapter for the order carousel. Each page is one OrderListBean, and only the first
        // address_info entry of each order is ever read.
        val mAdapter: BaseBannerAdapter<OrderListBean> =
            object : BaseBannerAdapter<OrderListBean>() {
                // Binds one order card in several passes: distance, click routing, header tip,
                // route and contact text, time line, address line, height fix, and finally the
                // action buttons. Each pass branches on the order's sg_add_way or order_status.
                override fun bindData(
                    holder: BaseViewHolder<OrderListBean>?,
                    data: OrderListBean?,
                    position: Int,
                    pageSize: Int
                ) {
                    // Every view is looked up on each bind and may be null; all later writes use
                    // safe calls, so a missing id just skips that field.
                    val tvTip: TextView? = holder?.findViewById(R.id.tv_tip)
                    val tvStartCity: TextView? = holder?.findViewById(R.id.tv_start_city)
                    val tvEndCity: TextView? = holder?.findViewById(R.id.tv_end_city)
                    val tvType: TextView? = holder?.findViewById(R.id.tv_type)
                    val tvDriver: TextView? = holder?.findViewById(R.id.tv_driver)
                    val tvEndTime: TextView? = holder?.findViewById(R.id.tv_end_time)
                    val tvEndAddress: TextView? = holder?.findViewById(R.id.tv_end_address)
                    val mClBg: ConstraintLayout? = holder?.findViewById(R.id.cl_bg)

                    //距离展示
                    val mTvDistance: TextView? = holder?.findViewById(R.id.tv_distance)

                    // Distance is shown only when it is non-empty and parses as an integer above
                    // zero. "12" shows "12km", while "0" or "12.5" parse to nothing above zero and
                    // are hidden, also on a page bound before with a distance.
                    if (DlcTextUtils().isNotEmpty(data?.address_info?.get(0)?.distance) && (data?.address_info?.get(
                            0
                        )?.distance?.toIntOrNull() ?: 0) > 0
                    ) {
                        // Visibility is set again on every bind, because the banner reuses page
                        // views across orders.
                        if (mTvDistance != null) {
                            mTvDistance.visible()
                        }
                        // The raw distance string gets "km" appended, so a distance of "8" shows
                        // "8km".
                        mTvDistance?.text = "${data?.address_info?.get(0)?.distance}km"
                    } else {
                        // Hiding the view here clears a distance left over from a previous order
                        // bound to the same page view.
                        mTvDistance?.gone()
                    }

                    // A tap on the card background first secures location permission, then login,
                    // then a usable verification status. It opens an order screen only when all
                    // three pass.
                    mClBg?.setOnClickListener {
                        // When the fine and coarse location permissions are not both granted, an
                        // explanatory notification is shown. It does not stop the flow: the
                        // permission request below runs in both cases.
                        if (!XXPermissions.isGranted(
                                context,
                                Permission.ACCESS_FINE_LOCATION,
                                Permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            // The notification closes when tapped (the listener dismisses it and
                            // returns true) and otherwise after the 10000 ms passed to
                            // autoDismiss.
                            PopNotification.build()
                                .noAutoDismiss()
                                .setMessage("为了实现货源功能，需要访问您的位置权限，您如果拒绝将无法完整使用上述功能")
                                .setOnPopNotificationClickListener { notification, v ->
                                    notification.dismiss()
                                    true
                                }
                                .autoDismiss(10000)
                                .show()
                        }
                        // Requests both location permissions. Every step that follows runs only
                        // inside the callbacks of this request.
                        XXPermissions.with(context)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .request(object : OnPermissionCallback {
                                // Continues only when allGranted is true. A partial grant returns
                                // without any message or navigation.
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    allGranted: Boolean
                                ) {
                                    // The checks below run in a fixed order and each one can end
                                    // the tap: login first, then verification status, then routing
                                    // by sg_add_way.
                                    if (allGranted) {
                                        //判断是否登录
                                        if (!appViewModel.mUserInfo.value?.isLogin().ifNullOrEmpty {
                                                appViewModel.mUserInfo.postValue(UserInfo.init())
                                                true
                                            }) {
                                            // Starts LoginActivity from the row's context; the
                                            // return below ends this tap.
                                            context.startActivity(
                                                Intent(context, LoginActivity::class.java)
                                            )
                                            return
                                        }
                                        //判断用户审核状态
                                        when (appViewModel.mUserInfo.value!!.userInfo!!.verificationStatus) {
                                            // Orders with this verification status get the review
                                            // dialog and are not opened.
                                            CommonConstValue.TO_BE_AUDITED -> {
                                                ReviewDialog.newInstance().show(fm)
                                                return
                                            }

                                            // For account type "1" with roleId ROLE_7 or ROLE_34,
                                            // the vehicle dialog is shown; every other unverified
                                            // user gets the identity dialog. Either way the tap
                                            // stops. Statuses not matched in this when fall
                                            // through to the routing below.
                                            CommonConstValue.NO_CERTIFIED -> {
                                                //个人用户
                                                if (appViewModel.mUserInfo.value!!.roleInfo!!.accountType == "1"
                                                    && (appViewModel.mUserInfo.value!!.roleInfo?.roleId == CommonConstValue.ROLE_7 || appViewModel.mUserInfo.value!!.roleInfo?.roleId == CommonConstValue.ROLE_34)
                                                ) {
                                                    // Vehicle dialog for the personal-account roles
                                                    // matched above.
                                                    AddVehiclesDialog.newInstance()
                                                        .show(fm)
                                                } else {
                                                    // Identity dialog for every other unverified
                                                    // account.
                                                    AuthIdentityDialog.newInstance()
                                                        .show(fm)
                                                }
                                                return
                                            }

                                            // This status gets a review hint dialog, and the order
                                            // screen is not opened.
                                            CommonConstValue.TO_BE_REVIEWED -> {
                                                ReviewHintDialog.newInstance()
                                                    .show(fm)
                                                return
                                            }
                                        }

                                        // Chooses the target screen from sg_add_way: 1 opens
                                        // PublisherInformationActivity, 2 opens
                                        // DispatchOfGoodsActivity, and 3 opens
                                        // ContractDispatchPlatformActivity. Any other value starts
                                        // nothing.
                                        when (data?.base_info?.sg_add_way) {
                                            1 -> {
                                                // goSgActivity adds the phone number and the
                                                // scenario type before starting the activity.
                                                goSgActivity(
                                                    Intent(
                                                        context,
                                                        PublisherInformationActivity::class.java
                                                    ), data
                                                )
                                            }

                                            2 -> {
                                                goSgActivity(
                                                    Intent(
                                                        context,
                                                        DispatchOfGoodsActivity::class.java
                                                    ), data
                                                )
                                            }

                                            //合同派单
                                            3 -> {
                                                // A contract order with a null load_type, or a
                                                // load_type other than 1 or 2, opens nothing.
                                                if (data.base_info!!.load_type != null) {
                                                    val intent = Intent(
                                                        context,
                                                        ContractDispatchPlatformActivity::class.java
                                                    )
                                                    when (data.base_info!!.load_type) {
                                                        // load_type 1 is passed on as LOAD_TYPE_ONE under
                                                        // the LOAD_TYPE key.
                                                        1 -> {
                                                            //零担
                                                            intent.putExtra(
                                                                CommonConstValue.LOAD_TYPE,
                                                                CommonConstValue.LOAD_TYPE_ONE
                                                            )
                                                            goSgActivity(
                                                                intent, data
                                                            )
                                                        }

                                                        // load_type 2 is passed on as LOAD_TYPE_TWO under
                                                        // the same key.
                                                        2 -> {
                                                            //整车
                                                            intent.putExtra(
                                                                CommonConstValue.LOAD_TYPE,
                                                                CommonConstValue.LOAD_TYPE_TWO
                                                            )
                                                            goSgActivity(
                                                                intent, data
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                                // When the user chose never to be asked again, a long toast is
                                // shown and XXPermissions opens the settings page for the denied
                                // permissions. Otherwise a failure toast is shown.
                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    if (doNotAskAgain) {
                                        Toast.showLongCenter("被永久拒绝授权，请手动授予权限")
                                        XXPermissions.startPermissionActivity(context, permissions)
                                    } else {
                                        Toast.showLongCenter("获取权限失败")
                                    }
                                }

                                /**
                                 * 携带手机号与场景类型跳转
                                 */
                                private fun goSgActivity(intent: Intent, data: OrderListBean?) {
                                    // Adds the account phone from the shared user info, which may
                                    // be null, and a scenario type mapped from sg_add_way: 1 maps
                                    // to FOUR_TYPE, 2 to ONE_TYPE and 3 to TOW_TYPE. For example,
                                    // a dispatch order with sg_add_way 2 arrives with
                                    // SCENARIO_TYPE set to ONE_TYPE.
                                    intent.also {
                                        it.putExtra(
                                            CommonConstValue.MOBILE, appViewModel.mUserInfo.value?.userInfo?.accountPhone
                                        )
                                        if (data != null) {
                                            when (data.base_info?.sg_add_way) {
                                                1 -> it.putExtra(
                                                    CommonConstValue.SCENARIO_TYPE, CommonConstValue.FOUR_TYPE
                                                )

                                                2 -> it.putExtra(
                                                    CommonConstValue.SCENARIO_TYPE, CommonConstValue.ONE_TYPE
                                                )

                                                3 -> it.putExtra(
                                                    CommonConstValue.SCENARIO_TYPE, CommonConstValue.TOW_TYPE
                                                )
                                            }
                                        }
                                    }
                                    // Starts the activity from the row's context once the extras
                                    // are set.
                                    context.startActivity(intent)
                                }

                            })
                    }
                    //初始化Item
                    when (data?.base_info?.sg_add_way) {
                        // Each known sg_add_way sets its own tip text, background drawable and
                        // text color. Any other value leaves the tip as it was from the last order
                        // bound to this page view.
                        1 -> {
                            tvTip?.text = "发布货源"
                            tvTip?.setBackgroundResource(R.drawable.bg_log_rounded_top_button_ffe500)
                            tvTip?.setTextColor(
                                ContextCompat.getColor(
                                    tvTip.context,
                                    R.color.color_333333
                                )
                            )
                        }

                        // The dispatch label gets a suffix from order_type: 1, 2 and 3 add their
                        // own suffix, and anything else adds none. For example, order_type 3 gives
                        // "派单发货-专线".
                        2 -> {
                            //派单
                            tvTip?.text = "派单发货${
                                when (data?.base_info?.order_type) {
                                    1 -> "-自有"
                                    2 -> "-外协"
                                    3 -> "-专线"
                                    else -> ""
                                }
                            }"
                            // Dispatch tips use white text on their own background drawable.
                            tvTip?.setBackgroundResource(R.drawable.bg_log_rounded_top_button_5576fa)
                            tvTip?.setTextColor(
                                ContextCompat.getColor(
                                    tvTip.context,
                                    R.color.white
                                )
                            )
                        }

                        // Contract-dispatch tips also use white text, on a third background.
                        3 -> {
                            //合同派单
                            tvTip?.text = "合同派单"
                            tvTip?.setBackgroundResource(R.drawable.bg_log_rounded_top_button_ffa700)
                            tvTip?.setTextColor(ContextCompat.getColor(tvTip.context, R.color.white))
                        }
                    }
                    // Both city labels come from the first address entry only.
                    tvStartCity?.text = data?.address_info?.get(0)?.from_city
                    tvEndCity?.text = data?.address_info?.get(0)?.to_city
                    // The status label shows the server-supplied name as it is; the numeric
                    // order_status only drives the time and address lines below.
                    tvType?.text = data?.status_info?.order_status_name
                    // The contact line is chosen in order. sg_add_way 1 with current_user_type 3
                    // shows the carrier's creator. sg_add_way 3 shows the carrier's creator for
                    // user type 3 and the base creator otherwise. Any other sg_add_way 1 shows the
                    // goods contact. Every remaining case depends on the logged-in user's role.
                    if (data?.base_info?.sg_add_way == 1 && data.base_info?.current_user_type == 3) {
                        tvDriver?.text =
                            "联  系  人: ${data.carrier_info?.creator_contact} ${data.carrier_info?.creator_phone}"
                    } else if (data?.base_info?.sg_add_way == 3) {
                        if (data.base_info?.current_user_type == 3) {
                            tvDriver?.text =
                                "联  系  人: ${data.carrier_info?.creator_contact} ${data.carrier_info?.creator_phone}"
                        } else {
                            tvDriver?.text =
                                "联  系  人: ${data.base_info?.creator_contact} ${data.base_info?.creator_phone}"
                        }
                    } else if (data?.base_info?.sg_add_way == 1) {
                        tvDriver?.text =
                            "货\t\t\t\t\t主： ${data.base_info?.sg_contact} ${data.base_info?.sg_contact_phone}"
                    } else {
                        // The role is read from the shared user info, not from the order. For
                        // roleId "33" or "34" the line uses the recorder label with the base
                        // creator's name and phone; any other role uses the driver label with
                        // carrier_info's driver name and phone.
                        tvDriver?.text =
                            "${
                                if (appViewModel.mUserInfo.value?.roleInfo?.roleId == "33" ||
                                    appViewModel.mUserInfo.value?.roleInfo?.roleId == "34"
                                ) "录  单  员：" else "驾  驶  员："
                            }${
                                if (appViewModel.mUserInfo.value?.roleInfo?.roleId == "33" ||
                                    appViewModel.mUserInfo.value?.roleInfo?.roleId == "34"
                                ) data?.base_info?.creator_contact else data?.carrier_info?.driver_name
                            } ${
                                if (appViewModel.mUserInfo.value?.roleInfo?.roleId == "33" ||
                                    appViewModel.mUserInfo.value?.roleInfo?.roleId == "34"
                                ) data?.base_info?.creator_phone else data?.carrier_info?.driver_phone
                            }"
                    }

                    // Builds the load-time line from order_status. 10 and 15 show the start time,
                    // or "start - end" when load_end_time is present. 20 shows nothing for
                    // sg_add_way 1 and otherwise the same as 10. 30 and 40 show nothing. Every
                    // other status shows the start time alone. Times are parsed with the pattern
                    // "yyyy-MM-dd HH:mm" and reformatted with "MM月dd日 HH:mm".
                    tvEndTime?.text = when (data?.status_info?.order_status) {
                        10, 15 ->
                            if (DlcTextUtils().isEmpty(data.base_info?.load_end_time)) "装货时间：${
                                DlcTextUtils().timeToString(
                                    data.base_info?.load_start_time!!,
                                    "yyyy-MM-dd HH:mm",
                                    "MM月dd日 HH:mm"
                                )
                            }" else "装货时间：${
                                DlcTextUtils().timeToString(
                                    data.base_info?.load_start_time!!,
                                    "yyyy-MM-dd HH:mm",
                                    "MM月dd日 HH:mm"
                                )
                            } - ${
                                DlcTextUtils().timeToString(
                                    data.base_info?.load_end_time!!,
                                    "yyyy-MM-dd HH:mm",
                                    "MM月dd日 HH:mm"
                                )
                            }"
                        // For status 20, published-goods orders (sg_add_way 1) get an empty line,
                        // which the visibility check below turns into a hidden view.
                        20 -> {
                            when (data.base_info?.sg_add_way) {
                                1 -> ""
                                else -> if (DlcTextUtils().isEmpty(data.base_info?.load_end_time)) "装货时间：${
                                    DlcTextUtils().timeToString(
                                        data.base_info?.load_start_time!!,
                                        "yyyy-MM-dd HH:mm",
                                        "MM月dd日 HH:mm"
                                    )
                                }" else "装货时间：${
                                    DlcTextUtils().timeToString(
                                        data.base_info?.load_start_time!!,
                                        "yyyy-MM-dd HH:mm",
                                        "MM月dd日 HH:mm"
                                    )
                                } - ${
                                    DlcTextUtils().timeToString(
                                        data.base_info?.load_end_time!!,
                                        "yyyy-MM-dd HH:mm",
                                        "MM月dd日 HH:mm"
                                    )
                                }"
                            }
                        }

                        // Statuses 30 and 40 give an empty string, so the time line is hidden for
                        // them.
                        30, 40 -> ""
                        else -> "装货时间：${
                            DlcTextUtils().timeToString(
                                data?.base_info?.load_start_time!!,
                                "yyyy-MM-dd HH:mm",
                                "MM月dd日 HH:mm"
                            )
                        }"

                    }
                    // The time view is shown only when the chosen text is non-empty, so each empty
                    // branch above hides it instead of leaving a blank row.
                    if (tvEndTime?.text?.isNotEmpty() == true) {
                        if (tvEndTime != null) {
                            tvEndTime.visible()
                        }
                    } else {
                        if (tvEndTime != null) {
                            tvEndTime.gone()
                        }
                    }
                    // The address line follows the same status split as the time line. It shows
                    // the load place for 10 and 15, for 20 unless sg_add_way is 1, and for any
                    // other status. It shows the unload place for 30, 40, and 20 with sg_add_way
                    // 1.
                    when (data?.status_info?.order_status) {
                        10, 15 -> {
                            //装货地点
                            if (DlcTextUtils().isNotEmpty(data.address_info?.get(0)?.from_info)) {
                                tvEndAddress?.text = "装货地点：${data.address_info?.get(0)?.from_info}"
                            } else {
                                tvEndAddress?.text =
                                    "装货地点：${data.address_info?.get(0)?.from_province} ${data.address_info?.get(0)?.from_city} ${
                                        data.address_info?.get(
                                            0
                                        )?.from_town
                                    }"
                            }
                        }

                        // Status 20 depends on the source: published goods show where to unload,
                        // and every other kind shows where to load.
                        20 -> {
                            when (data.base_info?.sg_add_way) {
                                1 -> {
                                    //卸货地点
                                    if (DlcTextUtils().isNotEmpty(data.address_info?.get(0)?.to_info)) {
                                        tvEndAddress?.text =
                                            "卸货地点：${data.address_info?.get(0)?.to_info}"
                                    } else {
                                        tvEndAddress?.text =
                                            "卸货地点：${data.address_info?.get(0)?.to_province} ${data.address_info?.get(0)?.to_city} ${
                                                data.address_info?.get(
                                                    0
                                                )?.to_town
                                            }"
                                    }
                                }

                                else -> {
                                    //装货地点
                                    if (DlcTextUtils().isNotEmpty(data.address_info?.get(0)?.from_info)) {
                                        tvEndAddress?.text =
                                            "装货地点：${data.address_info?.get(0)?.from_info}"
                                    } else {
                                        tvEndAddress?.text =
                                            "装货地点：${data.address_info?.get(0)?.from_province} ${data.address_info?.get(0)?.from_city} ${
                                                data.address_info?.get(
                                                    0
                                                )?.from_town
                                            }"
                                    }
                                }
                            }
                        }

                        // For 30 and 40, a detailed to_info is preferred. Without it, the line
                        // falls back to "province city town" joined by spaces.
                        30, 40 -> {
                            if (DlcTextUtils().isNotEmpty(data.address_info?.get(0)?.to_info)) {
                                tvEndAddress?.text = "卸货地点：${data.address_info?.get(0)?.to_info}"
                            } else {
                                tvEndAddress?.text =
                                    "卸货地点：${data.address_info?.get(0)?.to_province} ${data.address_info?.get(0)?.to_city} ${
                                        data.address_info?.get(
                                            0
                                        )?.to_town
                                    }"
                            }
                        }

                        else -> {
                            // The fallback branch reads data with safe calls because no status
                            // value matched, and data itself may be null here.
                            if (DlcTextUtils().isNotEmpty(data?.address_info?.get(0)?.from_info)) {
                                tvEndAddress?.text =
                                    "装货地点：${data?.address_info?.get(0)?.from_info}"
                            } else {
                                tvEndAddress?.text =
                                    "装货地点：${data?.address_info?.get(0)?.from_province} ${data?.address_info?.get(0)?.from_city} ${data?.address_info?.get(0)?.from_town}"
                            }
                        }
                    }

                    // 按条目实际高度撑开订单轮播
                    holder?.itemView?.post {
                        // Posted so it runs after layout, when itemView has a width. The view is
                        // measured at exactly that width with an unspecified height, which yields
                        // the full height of its content.
                        val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
                            holder.itemView!!.width,
                            View.MeasureSpec.EXACTLY
                        )
                        val heightMeasureSpec: Int =
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        holder.itemView!!.measure(widthMeasureSpec, heightMeasureSpec)
                        val measuredHeight = holder.itemView?.measuredHeight
                        val height = holder.itemView?.height

                        logd("获取到的Item的高度${measuredHeight}  height${height}  banner的高度${itemHolder.v<BannerViewPager<OrderListBean>>(R.id.banner)?.layoutParams?.height}")
                        // The banner only ever grows. A layoutParams height of WRAP_CONTENT (-2)
                        // is below any measured height, so the first card sets it, for example to
                        // 320. A later card measuring 280 leaves it at 320, so the tallest card
                        // measured so far fixes the height.
                        if ((itemHolder.v<BannerViewPager<OrderListBean>>(R.id.banner)?.layoutParams?.height
                                ?: 0) < holder.itemView.measuredHeight
                        ) {
                            val layoutParams =
                                itemHolder.v<BannerViewPager<OrderListBean>>(R.id.banner)?.layoutParams
                            layoutParams?.height = holder.itemView.measuredHeight
                            itemHolder.v<BannerViewPager<OrderListBean>>(R.id.banner)?.layoutParams =
                                layoutParams
                        }
                    }

                    // Action buttons go into ll_chick, which the !! requires to exist. sg_add_way
                    // 1 and 3 both use BaseGoodsOrderChick but report to different callbacks, and
                    // every other value uses BaseOrderChick through fragmentInit.
                    when (data?.base_info?.sg_add_way) {
                        1 -> {
                            BaseGoodsOrderChick(
                                context, data, holder?.findViewById<LinearLayout>(R.id.ll_chick)!!
                            ) { type, info -> mGoodsOrderChick.invoke(type, info) }.onClickInit()
                        }

                        3 -> {
                            BaseGoodsOrderChick(
                                context, data, holder?.findViewById<LinearLayout>(R.id.ll_chick)!!
                            ) { type, info -> mContractOrderChick.invoke(type, info) }.onClickInit()
                        }

                        else -> {
                            BaseOrderChick(
                                context, data, holder?.findViewById<LinearLayout>(R.id.ll_chick)!!, false
                            ) { type, info -> mBaseOrderChick.invoke(type, info) }.fragmentInit()
                        }
                    }
                }

                // Clearing ll_chick when a page view is recycled keeps a reused view from showing
                // the previous order's buttons on top of the new ones. Any exception from the
                // lookup is swallowed.
                override fun onViewRecycled(holder: BaseViewHolder<OrderListBean>) {
                    super.onViewRecycled(holder)
                    try {
                        holder.findViewById<LinearLayout>(R.id.ll_chick).removeAllViews()
                    } catch (e: Exception) {

                    }
                }

                // All order pages share one card layout.
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_banner_order
                }
            }
        // The order carousel is optional like the marquee; a missing id skips both its setup and
        // create.
        val vpBannerOrder: BannerViewPager<OrderListBean>? =
            itemHolder.v<BannerViewPager<OrderListBean>>(R.id.banner)
        if (vpBannerOrder != null) {
            // Auto-play is off, so pages change only on swipe. The indicator slider colors and
            // sizes (6 dp radius, 5 dp gap, widths of 6 and 10 dp) are set even though the
            // indicator is then set to GONE.
            vpBannerOrder.setLifecycleRegistry(lifecycle)
                .setAutoPlay(false)
                .setIndicatorSliderColor(
                    ContextCompat.getColor(
                        vpBannerOrder.context,
                        R.color.color_4DA3A3A3
                    ), ContextCompat.getColor(vpBannerOrder.context, R.color.color_4D000000)
                )
                .setIndicatorStyle(4)
                .setIndicatorSliderRadius(SizeUtils.dp2px(6f))
                .setIndicatorSliderGap(SizeUtils.dp2px(5f))
                .setIndicatorSliderWidth(
                    SizeUtils.dp2px(6f),
                    SizeUtils.dp2px(10f)
                )
                .setIndicatorVisibility(View.GONE)
                .setAdapter(mAdapter)
        }
        // Like the marquee, the carousel is re-created from the held mOrderList on every bind,
        // before any payload is checked.
        vpBannerOrder?.create(mOrderList)

        //首页图标点击事件
        itemHolder.view(R.id.rl_supply)?.setOnClickListener {
            // Both supply icons send the same string, so the host cannot tell them apart. Only one
            // of the two is visible for any account type.
            rvClicks.invoke("发布货源")
        }
        itemHolder.view(R.id.rl_supply_big)?.setOnClickListener {
            rvClicks.invoke("发布货源")
        }
        itemHolder.view(R.id.rl_vehicle)?.setOnClickListener {
            // rvClicks receives only the label string, so the host must match these exact texts.
            rvClicks.invoke("发布车源")
        }
        itemHolder.view(R.id.rl_dispatch_order)?.setOnClickListener {
            // Only shown for transport and chemical enterprises by homeClicksType.
            rvClicks.invoke("合同派单")
        }

        itemHolder.view(R.id.rl_product)?.setOnClickListener {
            // Only visible in the chemical-enterprise icon set.
            rvClicks.invoke("发布产品")
        }

        itemHolder.view(R.id.rl_products)?.setOnClickListener {
            // Only visible in the mall-provider icon set.
            rvClicks.invoke("发布商品")
        }

        itemHolder.view(R.id.rl_commodity_management)?.setOnClickListener {
            // Only visible in the mall-provider icon set.
            rvClicks.invoke("商品管理")
        }

        // Only this payload changes banner visibility and refreshes the data, and only it sends
        // the loading dialog's dismiss signal. The host must therefore send it to end loading,
        // even when both lists are empty.
        if (payloads.containsPayload("update_banner")) {
            // A null or empty order list hides the carousel, and refreshData is not called for it.
            if (!mOrderList.isNullOrEmpty() && mOrderList!!.size > 0) {
                vpBannerOrder?.let { banner ->
                    banner.post {
                        // refreshData is posted, so it runs on a later main-thread message after
                        // this bind returns.
                        banner.refreshData(mOrderList)
                    }
                }
                itemHolder.view(R.id.banner)?.visible()
            } else {
                // Hiding by id here targets the same view as vpBannerOrder.
                itemHolder.view(R.id.banner)?.gone()
            }

            // The marquee follows the same rule: shown and refreshed only with at least one entry,
            // hidden otherwise.
            if (!recommendedArray.isNullOrEmpty() && recommendedArray!!.size > 0) {
                recommendedBanner?.visible()

                recommendedBanner?.post {
                    recommendedBanner.refreshData(recommendedArray)
                }
            } else {
                // A hidden marquee keeps its adapter; a later update_banner with data shows it
                // again.
                recommendedBanner?.gone()
            }
            //关闭加载弹窗
            mViewModel.loadingChange.dismissDialog.value = true
        }
        // For example, payloads ["update_banner"] leave the icons untouched. Payloads
        // ["update_user_info"] switch them, and an empty list from a full bind switches them only
        // when user info is already set.
        if (payloads.containsPayload("update_user_info") || (payloads.isEmpty() && appViewModel.mUserInfo.value != null)) {

            // accountType picks the icon set: "1" personal, "2" transport, "3" car owner, "4" and
            // "5" chemical, "6" fleet. A null user, null roleInfo or any other value gets the
            // mall-provider set.
            when (appViewModel.mUserInfo.value?.roleInfo?.accountType) {
                "1" -> {
                    homeClicksType(HomeClicks.PERSONALUSER, itemHolder)
                }

                "2" -> {
                    homeClicksType(HomeClicks.TRANSPORTATIONENTERPRISE, itemHolder)
                }

                "3" -> {
                    homeClicksType(HomeClicks.INDIVIDUALCAROWNER, itemHolder)
                }

                "4" -> {
                    homeClicksType(HomeClicks.CHEMICALENTERPRISE, itemHolder)
                }

                "5" -> {
                    homeClicksType(HomeClicks.CHEMICALENTERPRISE, itemHolder)
                }

                "6" -> {
                    homeClicksType(HomeClicks.FLEETADMINISTRATOR, itemHolder)
                }

                else -> {
                    homeClicksType(HomeClicks.SHOPPINGMALLSERVICEPROVIDER, itemHolder)
                }
            }

        }
    }

    /**
     * 按账号类型切换首页图标的显示
     */
    private fun homeClicksType(homeClicks: HomeClicks, itemHolder: DslViewHolder) {
        // Every listed branch sets all seven icons explicitly visible or gone, so switching
        // accounts leaves no icon behind from the previous set. Any other HomeClicks value changes
        // nothing.
        when (homeClicks) {
            /**
             * 个人用户、个体车主、车队管理员
             */
            HomeClicks.PERSONALUSER, HomeClicks.INDIVIDUALCAROWNER,
            HomeClicks.FLEETADMINISTRATOR,
            -> {
                // Personal users, car owners and fleet administrators see only the small supply
                // icon and the vehicle icon.
                itemHolder.view(R.id.rl_supply)?.visible()
                itemHolder.view(R.id.rl_vehicle)?.visible()

                itemHolder.view(R.id.rl_supply_big)?.gone()
                itemHolder.view(R.id.rl_commodity_management)?.gone()
                itemHolder.view(R.id.rl_dispatch_order)?.gone()
                itemHolder.view(R.id.rl_product)?.gone()
                itemHolder.view(R.id.rl_products)?.gone()
            }
            /**
             * 货运企业
             */

            HomeClicks.TRANSPORTATIONENTERPRISE -> {
                // Transport enterprises swap the small supply icon for the big one, and add
                // contract dispatch next to the vehicle icon.
                itemHolder.view(R.id.rl_supply_big)?.visible()
                itemHolder.view(R.id.rl_dispatch_order)?.visible()
                itemHolder.view(R.id.rl_vehicle)?.visible()

                itemHolder.view(R.id.rl_supply)?.gone()
                itemHolder.view(R.id.rl_commodity_management)?.gone()
                itemHolder.view(R.id.rl_product)?.gone()
                itemHolder.view(R.id.rl_products)?.gone()
            }
            /**
             * 危化企业
             */

            HomeClicks.CHEMICALENTERPRISE -> {
                // Chemical enterprises get the big supply icon, contract dispatch and the product
                // icon, but no vehicle icon.
                itemHolder.view(R.id.rl_supply_big)?.visible()
                itemHolder.view(R.id.rl_dispatch_order)?.visible()
                itemHolder.view(R.id.rl_product)?.visible()

                itemHolder.view(R.id.rl_supply)?.gone()
                itemHolder.view(R.id.rl_commodity_management)?.gone()
                itemHolder.view(R.id.rl_vehicle)?.gone()
                itemHolder.view(R.id.rl_products)?.gone()
            }
            /**
             * 商城服务提供者
             */

            HomeClicks.SHOPPINGMALLSERVICEPROVIDER -> {
                // Mall providers see only the goods-publishing and goods-management icons; all
                // freight shortcuts are hidden.
                itemHolder.view(R.id.rl_products)?.visible()
                itemHolder.view(R.id.rl_commodity_management)?.visible()

                itemHolder.view(R.id.rl_supply)?.gone()
                itemHolder.view(R.id.rl_supply_big)?.gone()
                itemHolder.view(R.id.rl_vehicle)?.gone()
                itemHolder.view(R.id.rl_dispatch_order)?.gone()
                itemHolder.view(R.id.rl_product)?.gone()
            }
            else -> {}
        }
    }
}
