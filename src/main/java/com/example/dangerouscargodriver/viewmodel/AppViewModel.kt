/*
 * Holds app-wide state as LiveData: user info, init config, pending matters, popup ads and a
 * wallet prompt flag. Each loader issues a request through the base request helper. appInit,
 * getPendingMatters and getPopupAd post data only when it is non-null, and most loaders run
 * without a loading dialog. login stores the token and then reloads user info.
 */
package com.example.dangerouscargodriver.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ClipboardUtils
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.AddAppointSgBean
import com.example.dangerouscargodriver.bean.AppInitModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.bean.PendingMattersModel
import com.example.dangerouscargodriver.bean.SplashAdModel
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ext.request
import com.example.dangerouscargodriver.ext.toast
import com.example.dangerouscargodriver.net.NetworkApi
import com.example.dangerouscargodriver.utils.VersionUtils
import com.example.dangerouscargodriver.view.TipPopupTitleNewWindow

/**
 * 全局 ViewModel：用户信息、应用配置、钱包与广告
 */
class AppViewModel : BaseViewModel() {

    //用户信息
    val mUserInfo = MutableLiveData<UserInfo>()

    //应用初始化配置
    val mAppInitModel = MutableLiveData<AppInitModel>()

    //订单支付成功
    val mOrderPayStatusSuccessful = MutableLiveData<Boolean>()

    //待办事项
    val mPendingMattersModelLiveData = MutableLiveData<PendingMattersModel>()

    //钱包未绑卡
    val walletUpgradeLiveData = MutableLiveData<Boolean>()

    //弹窗广告
    val popupAdLiveData = MutableLiveData<SplashAdModel>()

    //派单发货数据
    var mAddAppointSgBean = AddAppointSgBean()

    //最近一次定位
    var mLocation: AMapLocation? = null

    fun getUserInfo() {
        // Logged-out users get UserInfo.init() at once, so observers still receive a value without
        // any request.
        if (!AuthController.Instance().checkLogin()) {
            mUserInfo.value = UserInfo.init()
            return
        }
        request({ mApi.getUserInfo() }, {
            // A success with null data also falls back to UserInfo.init().
            mUserInfo.value = it.data ?: UserInfo.init()
        }, isShowDialog = false)
    }

    //登录：保存 token 后加载用户信息
    fun login(phone: String, password: String, onSuccess: () -> Unit) {
        request({
            // Goes through NetworkApi.noTokenApi rather than mApi, with phone and password sent as
            // a JSON body.
            NetworkApi.noTokenApi.login(getJsonRequestBody(mapOf("phone" to phone, "password" to password)))
        }, {
            // The token is stored before getUserInfo is called; onSuccess receives no user data,
            // so callers that need it should observe mUserInfo.
            AuthController.Instance().login(it.data?.token, it.data?.user_account_no)
            getUserInfo()
            onSuccess()
        })
    }

    fun appInit() {
        request({ mApi.appInit() }, {
            it.data?.let { model -> mAppInitModel.value = model }
        }, isShowDialog = false)
    }

    fun getPendingMatters() {
        request({ mApi.getPendingMatters() }, {
            it.data?.let { model -> mPendingMattersModelLiveData.value = model }
        }, isShowDialog = false)
    }

    /**
     * 钱包校验：flag 为 true 时必须已绑卡（否则提示绑卡）；需要安全验证时回调 onVerify，否则 onSuccess
     */
    fun walletUpgrade(
        context: Context,
        fm: FragmentManager,
        onSuccess: () -> Unit,
        onVerify: (Int?, String) -> Unit,
        flag: Boolean = true
    ) {
        request({ mApi.walletStatus() }, {
            val status = it.data
            // With flag true, a wallet that is not open or has no bound card only sets
            // walletUpgradeLiveData, and a null status lands here too. Otherwise, is_free not
            // equal to 1 with an appointment_id calls onVerify; e.g. flag false, is_free 0 and
            // appointment_id 7 call onVerify(7, type or ""). With flag false, a null status
            // reaches onSuccess.
            if (flag && (status?.is_open != 1 || status.is_bind_card != 1)) {
                walletUpgradeLiveData.value = true
            } else if (status?.is_free != 1 && status?.appointment_id != null) {
                onVerify(status.appointment_id, status.appointment_type ?: "")
            } else {
                onSuccess()
            }
        })
    }

    //记录启动
    fun recordAppLaunch(androidId: String?, context: Context) {
        request({
            // Sends the device id with the current version name; the success callback ignores the
            // result.
            mApi.recordAppLaunch(
                getJsonRequestBody(mapOf("android_id" to androidId, "version" to VersionUtils.getVersion(context)))
            )
        }, {}, isShowDialog = false)
    }

    fun setLogAndLat(location: AMapLocation) {
        // Only cached for later reads; no observer is notified.
        mLocation = location
    }

    /**
     * 支付宝收款：展示收款账号，确认后复制账号到剪贴板，在支付宝内转账
     */
    fun alipayPop(activity: FragmentActivity, order: OrderListBean) {
        // Confirming copies aliPay_account to the clipboard and shows a toast; no request is made
        // here.
        val payment = order.payment_info
        TipPopupTitleNewWindow(
            activity, "支付运费",
            "收款人：${payment?.aliPay_name}<br/>支付宝账号：${payment?.aliPay_account}<br/>运费：${payment?.freight}元",
            {
                ClipboardUtils.copyText(payment?.aliPay_account)
                "已复制支付宝账号，请在支付宝内完成转账".toast()
            }, "复制账号", "取消"
        ).showPopupWindow()
    }

    //广告浏览次数
    fun setBrowseCount(bannerId: String?) {
        // The success callback is empty, so this changes no state here.
        request({ mApi.setBrowseCount(getJsonRequestBody(mapOf("banner_id" to bannerId))) }, {}, isShowDialog = false)
    }

    fun getPopupAd() {
        request({ mApi.getPopupAd() }, {
            it.data?.let { model -> popupAdLiveData.value = model }
        }, isShowDialog = false)
    }
}
