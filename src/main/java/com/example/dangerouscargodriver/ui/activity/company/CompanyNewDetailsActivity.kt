/*
 * Shows a company's portal page as a list of sections rendered into one DslAdapter, plus contact
 * and share actions. initData first takes a one-shot AMap location, then asks
 * CompanyNewDetailsViewModel for the portal data with those coordinates; the LiveData observers in
 * createObserver render the sections, open the contact-phone dialog, share posters and links, and
 * dial numbers. A floating ball is built only for users with one of the listed role ids who are
 * viewing their own company; tapping it sets the shared edit flag and reloads the page in edit
 * mode. The map view inside the surrounding-facility section receives the activity's resume, pause
 * and destroy calls.
 */
package com.example.dangerouscargodriver.ui.activity.company

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.TextureMapView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.findItemByTag
import com.angcyo.dsladapter.itemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.dangerouscargodriver.BaseApplication
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.activity.BaseAmazingActivity
import com.example.dangerouscargodriver.bean.CompanyClassName
import com.example.dangerouscargodriver.databinding.ActivityCompanyNewDetailsBinding
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.visibleOrGone
import com.example.dangerouscargodriver.ui.MainActivity
import com.example.dangerouscargodriver.ui.activity.company.adapter.CompanyContactAdapter
import com.example.dangerouscargodriver.ui.activity.company.item.EnterpriseInformationItem
import com.example.dangerouscargodriver.ui.activity.company.item.InformationItem
import com.example.dangerouscargodriver.ui.activity.company.item.MessageBoardCompanyItem
import com.example.dangerouscargodriver.ui.activity.guide.GuideActivity
import com.example.dangerouscargodriver.ui.dialog.EditContactInformationDialog
import com.example.dangerouscargodriver.ui.dialog.ShareCustomDialog
import com.example.dangerouscargodriver.utils.DlcTextUtils
import com.example.dangerouscargodriver.utils.SPUtil
import com.example.dangerouscargodriver.utils.ShareUtils
import com.example.dangerouscargodriver.viewmodel.CompanyNewDetailsViewModel
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl

class CompanyNewDetailsActivity :
    BaseAmazingActivity<ActivityCompanyNewDetailsBinding, CompanyNewDetailsViewModel>(ActivityCompanyNewDetailsBinding::inflate) {
    /**
     * Every section goes into this one adapter through render calls, and each reload first empties
     * it with removeItemFromAll so sections are not added twice.
     */
    private val dslAdapter: DslAdapter by lazy { newDslAdapter() }
    /**
     * Rebuilt from scratch on every portal response, so it always reflects the latest data and the
     * current edit flag.
     */
    var mInformationItem: InformationItem? = null
    var mEnterpriseInformationItem: EnterpriseInformationItem? = null
    /**
     * Built on the first share tap and reused after that; its click lambdas read the view model's
     * values when they run, but the tips text is taken once, when it is built.
     */
    var mShareCustomDialog: ShareCustomDialog? = null
    /**
     * Stays null unless initView passes both checks, so the later hide call does nothing for other
     * users.
     */
    var scopeFx: IFxScopeControl? = null//悬浮球
    /**
     * Starts false and is only set to true by the floating ball; both the portal observer and
     * onClick read it to choose between contact mode and edit mode.
     */
    private var edit = false

    override fun initView(savedInstanceState: Bundle?) {
        vb.rvDsl.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vb.rvDsl.adapter = dslAdapter
        DslItemDecoration().attachToRecyclerView(vb.rvDsl)
        dslAdapter.render(initViewRender())
        // The contact button is shown only when the "type" extra is missing or empty.
        vb.tvContact.visibleOrGone(intent.getStringExtra("type").isNullOrEmpty())

        // 键盘弹起时平移窗口
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // If user info or the role is missing, every comparison is true, so the method returns and
        // no floating ball is built.
        if (appViewModel.mUserInfo.value?.roleInfo?.roleId != "31"
            && appViewModel.mUserInfo.value?.roleInfo?.roleId != "32"
            && appViewModel.mUserInfo.value?.roleInfo?.roleId != "138"
            && appViewModel.mUserInfo.value?.roleInfo?.roleId != "40"
        ) {
            return
        }
        // The Int extra is compared as a string with the user's company id; without the extra it
        // becomes "0".
        if (intent.getIntExtra("co_id", 0)
                .toString() != appViewModel.mUserInfo.value?.roleInfo?.company?.coId
        ) {
            return
        }
//    创建一个newBuilder
        val builder = FxScopeHelper.builder()
// 设置layout
        builder.setLayout(R.layout.item_floating)
// 设置点击事件
        builder.setOnClickListener {
            // Sets edit mode, clears every section and requests the data again, so the rebuilt
            // items are in edit mode; the ball is then hidden, and nothing here shows it again.
            edit = true
            dslAdapter.removeItemFromAll(dslAdapter.adapterItems)
            initData()
            scopeFx?.hide()
        }
// 初始位置设置在屏幕右侧垂直居中
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        // x is the full screen width and y is half the height: on a 1080×2340 screen the ball
        // starts at (1080, 1170).
        builder.setXY(point.x, point.y / 2)
// 构建activity范围的悬浮窗控制器
        scopeFx = builder.build().toControl(this@CompanyNewDetailsActivity)
        scopeFx?.show()//显示悬浮球
    }

    //    按返回键回到首页
    override fun onBackPressed() {
        // If SPUtil.isFirst() is true, the guide opens instead. Otherwise, when activityInTask()
        // is true the normal back handling runs, and when it is false MainActivity is started
        // before finishing, so leaving the page lands on the home screen.
        if (!SPUtil.isFirst()) {
            if (activityInTask()) {
                super.onBackPressed()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The portal request is sent only from the location callback, so nothing loads until a
     * location result arrives. The position is sent as "longitude,latitude", e.g. "116.4,39.9",
     * and a missing co_id extra sends 0.
     */
    override fun initData() {
        getGaoDeLets {
            mViewModel.companyPortalInfo(
                intent.getIntExtra("co_id", 0),
                "${it.longitude},${it.latitude}"
            )
        }
    }

    override fun createObserver() {
        //企业数据
        mViewModel.mCompanyPortalInfoLiveData.observe(this) { mInfo ->
            if (edit) {
                // The button's text, colour and background switch with the edit flag, in step with
                // what onClick does for tv_contact.
                vb.tvContact.text = "编辑联系方式"
                vb.tvContact.setTextColor(ContextCompat.getColor(this, R.color.color_5576FF))
                vb.tvContact.setBackgroundResource(R.drawable.bg_log_rounded_e3e8ff_30)
            } else {
                vb.tvContact.text = "联系企业"
                vb.tvContact.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                vb.tvContact.setBackgroundResource(R.drawable.bg_log_rounded_yellow_30)
            }
            vb.tvCompanyName.text = mInfo.company_info?.co_name
            // Both items are rebuilt for each response and passed with the data to infoRender.
            mEnterpriseInformationItem =
                EnterpriseInformationItem(mInfo.company_info, supportFragmentManager)
            mInformationItem = InformationItem(mInfo)
            // Copies the page's edit flag into the item before rendering.
            mInformationItem!!.edit = edit
            dslAdapter.render(infoRender(this, mInfo))

            // 分享提示弹框
            if (mInfo.today_sharing == 0) {
                val customDialog: CustomDialog = CustomDialog(shareDialogView(this))
                customDialog.setMaskColor(ContextCompat.getColor(this, R.color.black30))
                customDialog.show()
            }
        }
        //刷新
        eventViewModel.refreshData.observe(this) {
            // Only this page's own value (sent after editing the contact) clears every item and
            // then repeats the location lookup and the portal request.
            if (it != "CompanyNewDetailsActivity") return@observe
            dslAdapter.removeItemFromAll(dslAdapter.adapterItems)
            initData()
        }
        //留言板
        mViewModel.interactListLiveData.observe(this) { interactList ->
            val list: MutableList<MessageBoardCompanyItem>? = mutableListOf()
            // Each message item stores its list position in itemData and gets the same click
            // handler from messageItemClick.
            interactList.forEachIndexed { index, model ->
                val messageBoardCompanyItem = MessageBoardCompanyItem(model)
                messageBoardCompanyItem.itemData = index
                messageBoardCompanyItem.itemClick = messageItemClick(this)
                list?.add(messageBoardCompanyItem)
            }
            dslAdapter.render(messageListRender(this, list))
        }
        mViewModel.portalInteractionAddLiveData.observe(this) {
            // The matches are gathered into a separate list first so that the adapter's item list
            // is not changed while it is being iterated.
            val removeList = ArrayList<DslAdapterItem>()
            dslAdapter.adapterItems.forEach {
                if (it.itemTag == "MessageBoardCompanyItem") {
                    removeList.add(it)
                }
            }
            // The old message items and the empty placeholder are removed before the refetch, so
            // the interaction observer renders a fresh list without duplicates.
            dslAdapter.removeItem(removeList)
            val findItem = dslAdapter.findItemByTag("view_empty_interaction")
            if (findItem != null) dslAdapter.removeItem(findItem)
            mViewModel.companyPortalInteractionInfo(intent.getIntExtra("co_id", 0))
        }
        //生成分享图片
        mViewModel.generatePortalPosterLiveData.observe(this) {
            // The generated poster image is shared straight to WeChat Moments.
            ShareUtils.shareWechatMomentsToImage(it)
        }
        //生成分享图片 活动的
        mViewModel.generatePortalPosterActivityLiveData.observe(this) {
            if (it != null) {
                // The poster is only preloaded through Glide into its disk cache; what happens
                // once it loads is left to posterListener.
                Glide.with(this).load(it).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(posterListener(this, it))
                    .preload()
            }
        }
        //获取小程序链接
        mViewModel.appletWebUrlLiveData.observe(this) {
            // shareTitle, with a limit of 50, is passed as both of the first two arguments,
            // together with the company's share image and the returned mini-program link.
            ShareUtils.shareWechatMoments(
                DlcTextUtils().formSubstring(mViewModel.shareTitle, 50),
                DlcTextUtils().formSubstring(mViewModel.shareTitle, 50),
                mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.shareCompany,
                it
            )
        }
        //获取企业的手机号
        mViewModel.companyContactListLiveData.observe(this) { list ->
            val that = this
            val customDialog: CustomDialog = CustomDialog(object :
                OnBindView<CustomDialog>(R.layout.dialog_contact_enterprise_phone) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.findViewById<TextView>(R.id.tv_company)?.text =
                        that.mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_name
                    val companyContactAdapter = CompanyContactAdapter()
                    if (v != null) {
                        v.findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
                            dialog?.dismiss()
                        }
                    }
                    if (v != null) {
                        v.findViewById<RecyclerView>(R.id.rv_list)?.let {
                            it.layoutManager = LinearLayoutManager(
                                that, RecyclerView.VERTICAL, false
                            )
                            it.adapter = companyContactAdapter
                            companyContactAdapter.setList(list)
                            // A tap does not dial at once: it first saves a call log, and dialling
                            // happens in the saveGetPhoneLogLiveData observer when that result
                            // arrives.
                            companyContactAdapter.setOnItemClickListener { _, _, position ->
                                //点击打电话
                                that.mViewModel.saveGetPhoneLog(
                                    that.intent.getIntExtra("co_id", 0),
                                    companyContactAdapter.data[position].name,
                                    companyContactAdapter.data[position].phone,
                                )
                            }
                        }
                    }
                }
            })
            // The dialog sits at the bottom of the screen and cannot be cancelled, so only
            // tv_close dismisses it.
            customDialog.setAlign(CustomDialog.ALIGN.BOTTOM)
            customDialog.setMaskColor(ContextCompat.getColor(this, R.color.black30))
            customDialog.setCancelable(false)
            customDialog.show()
        }

        // 保存拨号记录后拨打电话
        mViewModel.saveGetPhoneLogLiveData.observe(this) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val sIntent = Intent(Intent.ACTION_DIAL)
            sIntent.data = Uri.parse("tel:$it")
            startActivity(sIntent)
        }
    }

    override fun initListener() {
        // setOnClick routes taps on these three views to onClick.
        setOnClick(vb.tvContact, vb.tvShare, vb.icBack)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_contact -> {
                // In edit mode the contact dialog is opened with the current company info; a
                // finished edit arrives back through the refreshData event handled in
                // createObserver.
                if (edit) {//编辑
//                联系方式弹窗
                    EditContactInformationDialog().newInstance(mViewModel.mCompanyPortalInfoLiveData.value?.company_info)
                        .show(supportFragmentManager, "EditContactInformationDialog")
                } else {//联系
                    // A null remaining count counts as 0. If contacts remain, the contact list is
                    // fetched and shown in the bottom dialog; otherwise ContactEnterpriseActivity
                    // opens with the company id and name.
                    if ((mViewModel.mCompanyPortalInfoLiveData.value?.remaining_company_contact_count
                            ?: 0) > 0
                    ) {
                        mViewModel.companyContactList(mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_id)
                        return
                    }
                    val intent = Intent(this, ContactEnterpriseActivity::class.java)
                    intent.putExtra("co_id", this.intent.getIntExtra("co_id", 0))
                    intent.putExtra(
                        "co_name", mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_name
                    )
                    startActivity(intent)
                }

            }

            R.id.tv_share -> {
                shareCustom()
            }

            R.id.ic_back -> {
                // Works like the back key, but without the first-launch guide check.
                if (activityInTask()) {
                    finish()
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The TextureMapView sits inside the SurroundingFacilityItem section. If that item or its
        // view holder is absent, the safe calls make this a no-op.
        dslAdapter.findItemByTag("SurroundingFacilityItem")?.itemViewHolder()?.v<TextureMapView>(R.id.aMap)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        dslAdapter.findItemByTag("SurroundingFacilityItem")?.itemViewHolder()?.v<TextureMapView>(R.id.aMap)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dslAdapter.findItemByTag("SurroundingFacilityItem")?.itemViewHolder()?.v<TextureMapView>(R.id.aMap)?.onDestroy()
    }

    //获取高德地图 定位
    private fun getGaoDeLets(mAMapLocationListener: AMapLocationListener) {
        //声明AMapLocationClient类对象
        val mLocationClient = AMapLocationClient(BaseApplication.getAppContext())
//设置定位回调监听器（单次定位，收到结果后销毁客户端）
        mLocationClient.setLocationListener {
            mAMapLocationListener.onLocationChanged(it)
            mLocationClient.onDestroy()
        }
//声明AMapLocationClientOption对象
        val mLocationOption: AMapLocationClientOption = AMapLocationClientOption()
//设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
        // Uses high-accuracy mode, and the two options below limit the client to a single location
        // result.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
//设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true)
//设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mLocationOption.setOnceLocationLatest(true)
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
//启动定位
        mLocationClient.startLocation()
    }

    //分享
    fun shareCustom() {
        // The dialog is built only once. Mall service providers get only the link and Moments
        // options; every other company type also gets a poster option that asks for an activity
        // poster and shows a loading indicator.
        if (mShareCustomDialog == null) {
            if (mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.coClassType() == CompanyClassName.MALLSERVICEPROVIDER) {
                mShareCustomDialog = ShareCustomDialog(shareClick = {
                    //            分享链接
                    ShareUtils.shareOneKeyShareTitleLinkImageUrl(
                        DlcTextUtils().formSubstring(mViewModel.shareTitle, 50),
                        "/enterpriseConfig/enterprisePortal/enterprisePortalDetail/enterprisePortalDetail?co_id=${mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_id}",
                        mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.shareCompany
                    )
                }, weChatMomentsShare = {
                    // 分享小程序链接到微信朋友圈
                    mViewModel.getAppletWebUrl()
                }, tips = mViewModel.mCompanyPortalInfoLiveData.value?.sharing_tips
                )
            } else {
                mShareCustomDialog = ShareCustomDialog(shareClick = {
                    //            分享链接
                    ShareUtils.shareOneKeyShareTitleLinkImageUrl(
                        DlcTextUtils().formSubstring(mViewModel.shareTitle, 50),
                        "/enterpriseConfig/enterprisePortal/enterprisePortalDetail/enterprisePortalDetail?co_id=${mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_id}",
                        mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.shareCompany
                    )
                }, weChatMomentsShare = {
                    // 分享小程序链接到微信朋友圈
                    mViewModel.getAppletWebUrl()
                }, posterMakeListener = {
                    // 生成活动海报
                    mViewModel.generatePortalPosterActivity(mViewModel.mCompanyPortalInfoLiveData.value?.company_info?.co_id)
                    showLoading()
                }, tips = mViewModel.mCompanyPortalInfoLiveData.value?.sharing_tips
                )
            }
        }
        // Shows the cached dialog each time, under the tag "mShareCustomDialog".
        mShareCustomDialog?.show(supportFragmentManager, "mShareCustomDialog")
    }
}
