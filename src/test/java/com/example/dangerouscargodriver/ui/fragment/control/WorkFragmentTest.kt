/*
 * Drives the workbench tab (WorkFragment, bar item 2 of MainActivity) against the stub server for
 * several seed accounts. open signs in when given a phone, finishes any earlier activity, builds a
 * new MainActivity and taps item 2. It then waits until a given text is shown and the refresh
 * layout is idle, and by default drains the started intents. Text search only walks shown views.
 * tap climbs from the found text to the first ancestor whose performClick returns true. Tests
 * change server.state between steps and read it back to check the statuses and flags the fragment
 * posted.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.callsEnded
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.signIn
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.MainActivity
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.ui.activity.successful.EnterSuccessfulActivity
import com.example.dangerouscargodriver.utils.SPUtil
import com.scwang.smart.refresh.layout.constant.RefreshState.None
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.a
import stubserver.fail
import stubserver.int
import stubserver.obj
import stubserver.put
import stubserver.setOrderStatus

/** The workbench tab, signed in as seed accounts (a tall screen, so every item is bound). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class WorkFragmentTest {
    private lateinit var server: StubServer
    private lateinit var a: MainActivity
    private lateinit var f: WorkFragment

    @Before
    fun setUp() {
        server = startServer()
        // Set true in every test. locationRationaleOnceThenTheFixChoosesTheMarquee sets it false
        // and then gets a rationale dialog.
        SPUtil.put("show_permissions_dialog", true)
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    private fun open(phone: String?, wait: String, drain: Boolean = true) {
        phone?.let { signIn(it) }
        // The earlier screen is finished before a new one is built, so a test can switch accounts.
        if (::a.isInitialized) a.finish()
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(2).performClick()
        f = a.supportFragmentManager.fragments.first { it is WorkFragment } as WorkFragment
        loaded(wait)
        // Pops every start queued during loading, so a later started() sees only starts made after
        // open.
        while (drain && shadowOf(a).nextStartedActivity != null) Unit
    }

    /**
     * A hidden view contributes nothing, not even through its children. Non-blank texts come out
     * depth-first, in child order.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        (if (v is TextView && v.text.isNotBlank()) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /**
     * Returns the first shown TextView whose text equals t exactly, searching depth-first. It is
     * null when none matches or the subtree is hidden.
     */
    private fun find(t: String, v: View = f.requireView()): View? = if (!v.isShown) null
    else if (v is TextView && v.text.toString() == t) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(t, g.getChildAt(it)) } }

    /**
     * With no dialog, a detached View stands in, so find returns null instead of throwing.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog()?.window?.decorView ?: View(a)
    private fun decor(): View = a.window.decorView

    /** Taps the text, or the first view above it that handles clicks. */
    private fun tap(t: String, v: () -> View = { f.requireView() }) {
        idleUntil(t) { find(t, v()) != null }
        // performClick returns true only when a click listener ran, so the nearest handling
        // ancestor is clicked. If no ancestor handles it, nothing is clicked.
        generateSequence(find(t, v())) { it.parent as? View }.firstOrNull { it.performClick() }
        idleUntil("tap") { true }
    }

    private fun toast(t: String) = idleUntil(t) { ShadowToast.getTextOfLatestToast() == t }
    private fun next(): Intent = shadowOf(a).nextStartedActivity
    private fun started(name: String): Intent {
        idleUntil(name) { shadowOf(a).peekNextStartedActivity() != null }
        // Only the simple class name after the last dot is compared.
        return next().also { assertEquals(name, it.component!!.shortClassName.substringAfterLast('.')) }
    }
    /**
     * The banner's first child is the ViewPager2 that pages the order cards.
     */
    private fun pager() = f.requireView().findViewById<ViewGroup>(R.id.banner)!!.getChildAt(0) as ViewPager2
    private fun swipe() = pager().run { currentItem += 1 }
    private fun order(id: Int) = server.state.order(id)!!
    /**
     * Reads status_info.order_status of the order stored on the stub.
     */
    private fun status(id: Int) = order(id).obj("status_info").int("order_status")
    /**
     * Loaded means the text w is shown and srlRefresh has returned to None.
     */
    private fun loaded(w: String) = idleUntil(w) { find(w) != null && f.vb.srlRefresh.state == None }
    /**
     * Texts of the matched view's parent, e.g. listOf("6", "网站访问") for the visit-count cell.
     */
    private fun cell(t: String) = find(t)?.let { texts(it.parent as View) }

    @Test
    fun firstShowLoadsCardOrdersToolsBannerAndFiguresAndVerifiesTheWallet() {
        open("13800000002", "南京市")
        idleUntil("figures") { cell("网站访问") == listOf("6", "网站访问") }
        assert(texts(f.requireView()).containsAll(listOf("李经理", "消息 3", "张师傅 刚刚接了 杭州→宁波 的甲醇订单", "待接单",
            "删除订单", "我的企业", "风控系统", "运输管理", "派单发货", "预约车辆")))
        assert(f.requireView().findViewById<View>(R.id.banner_work)!!.isShown)
        toast("安全验证成功")
        // The wallet check ends with a success toast and sets is_free to 1 on account 2's stored
        // wallet.
        assertEquals(1, server.state.account(2)!!.obj("wallet").int("is_free"))
        val before = appViewModel.mUserInfo.value
        appViewModel.getUserInfo()
        idleUntil("user info again") { appViewModel.mUserInfo.value !== before }
        idleUntil("rebound") { true }
        assert(find("南京市") != null) // a user-info rebind keeps the loaded orders
    }

    @Test
    fun iconsCellsAndEntriesFollowTheAccountType() {
        // neikong = 1 in appInit.
        server.state.appInit.put("neikong", 1)
        val icons = listOf(R.id.rl_supply, R.id.rl_supply_big, R.id.rl_vehicle, R.id.rl_dispatch_order, R.id.rl_product, R.id.rl_products, R.id.rl_commodity_management)
        // Texts of the visible icons, in the order of the icons list.
        fun shown() = icons.map { f.requireView().findViewById<View>(it)!! }.filter { it.isShown }.flatMap { texts(it) }
        open("13800000001", "我已送达")
        assertEquals(listOf("发布货源", "发布车源"), shown())
        assertEquals(null, find("数据概览"))
        idleUntil("app init") { appViewModel.mAppInitModel.value != null }
        // Tapped only after appInit has a value.
        tap("入驻平台")
        started("EnterPlatformActivity")
        open("13800000004", "支付运费")
        idleUntil("figures") { find("产品询价") != null }
        assertEquals(listOf("发布货源", "合同派单", "发布产品"), shown())
        assertEquals(null, find("风控系统"))
        tap("我的企业")
        started("MyEnterpriseActivity")
        tap("发布产品")
        started("AddProductActivity")
        open("13800000007", "提醒出车")
        idleUntil("figures") { find("订单数") != null }
        assertEquals(listOf("发布商品", "商品管理"), shown())
        // Account 7's overview title has no compound drawables, and the income and visit cells are
        // absent.
        assertEquals(listOf(null, null, null, null), (find("数据概览") as TextView).compoundDrawables.toList())
        assertEquals(listOf(null, null), listOf(find("总支出"), find("网站访问")))
        tap("总收入")
        tap("数据概览")
        // The two taps before this start nothing. Otherwise started("WebActivity") would pop their
        // intent and fail on the name.
        tap("商品管理")
        assert(started("WebActivity").getStringExtra("Url")!!.contains("vmall_goods/list.html"))
    }

    @Test
    fun deliveredSends2030ToastsAndReloadsWithTheNewStatus() {
        server.open("banner/broadcastList") { fail(500, "服务器错误") } // the orders come without the marquee
        open("13800000001", "我已送达")
        tap("我已送达")
        toast("卸货完成")
        // After delivery, order 1001 is stored with status 30.
        assertEquals(30, status(1001))
        idleUntil("reload") { find("已送达") != null && find("上传磅单") != null }
    }

    @Test
    fun periodButtonsReloadTheFiguresAndCellsOpenTheirDetails() {
        open("13800000002", "网站访问")
        tap("本周")
        idleUntil("week") { cell("网站访问") == listOf("40", "网站访问") }
        tap("总收入")
        // After the week button, the income cell opens DataDetailsActivity with type 1 and
        // date_type 2.
        started("DataDetailsActivity").run { assertEquals(listOf(1, 2), listOf(getIntExtra("type", 0), getIntExtra("date_type", 0))) }
        tap("数据概览")
        started("DataCenterActivity")
    }

    @Test
    fun walletGatedMenuIconsCheckTheBankAccountsBeforeTheirScreens() {
        open("13800000002", "南京市")
        toast("安全验证成功")
        tap("合同派单")
        started("ContractResourceActivity")
        tap("发布货源")
        started("PublishResourceStepOneNewActivity")
        tap("发布车源")
        started("AddOptionsActivity")
        // With no bank accounts, the next gated tap shows the wallet dialog instead of a screen.
        server.state.account(2)!!.put("bank_accounts", emptyList<Any>())
        tap("合同派单")
        idleUntil("unbound") { find("您还未开通钱包或绑定银行卡，请先开通钱包并绑定银行卡", dialog()) != null }
    }

    @Test
    fun departureChecksEntryReminderTransitAndInspectionBefore2010() {
        // Distance 0 on order 1019's first address, and prompt status 3 set to 0 for account 6, so
        // the first departure shows the entry dialog.
        order(1019).a("address_info")[0].asJsonObject.put("distance", "0")
        server.state.account(6)!!.obj("prompt_status").put("3", 0)
        open("13800000006", "出车")
        tap("出车")
        idleUntil("not entered") { find("去入驻", dialog()) != null }
        server.state.account(6)!!.obj("prompt_status").put("3", 1)
        tap("出车")
        tap("我已阅读，出车", ::dialog)
        // The in-transit message appears in the activity's decor view, not in a dialog.
        idleUntil("in transit") { find("您当前存在运输中的订单，请完成后再试", decor()) != null }
        // Once order 1019 is at 30, departure goes through and order 1018 becomes 20.
        order(1019).setOrderStatus(30)
        tap("出车")
        tap("我已阅读，出车", ::dialog)
        toast("出车成功")
        assertEquals(20, status(1018))
        idleUntil("reload") { find("装货完成") != null }
        swipe()
        // The second card's depart button opens the departure-inspection web page.
        tap("出车")
        assert(started("WebActivity").getStringExtra("Url")!!.contains("departure_inspection"))
        val pager = pager()
        repeat(6) { // a page bound again for another order hides a distance that this order lacks
            pager.setCurrentItem(pager.currentItem + 1, false)
            idleUntil("the turn") { true }
            // Child 0 of the pager is the container of bound pages. Each page must show a km text
            // exactly when it does not show 上海市.
            val pages = pager.getChildAt(0) as ViewGroup
            for (page in (0 until pages.childCount).map { texts(pages.getChildAt(it)) }) assertEquals("上海市" in page, page.none { it.endsWith("km") })
        }
    }

    @Test
    fun supercargoAndReminderDialogsDepartWith2010AndReloadTheOrders() {
        open("13800000003", "出车")
        tap("出车")
        tap("继续出车", ::dialog)
        toast("出车成功")
        idleUntil("reload") { find("运输中") != null }
        // Status 15 with order_type 2 and assistance_enter_way 3 makes departure ask through the
        // confirm dialog.
        order(1008).setOrderStatus(15)
        order(1008).obj("base_info").put("order_type", 2).put("assistance_enter_way", 3)
        f.vb.srlRefresh.autoRefresh()
        loaded("出车")
        tap("出车")
        tap("确认出车", ::dialog)
        idleUntil("reload") { status(1008) == 20 && find("运输中") != null }
    }

    @Test
    fun payConfirmRemindAndRejectPostTheirStatusAndToast() {
        open("13800000004", "支付运费")
        tap("支付运费")
        tap("确认支付", ::dialog)
        toast("支付成功")
        idleUntil("reload") { find("支付运费") == null }
        assertEquals(1, order(1011).obj("payment_info").int("pay_status"))
        open("13800000007", "提醒出车")
        tap("提醒出车")
        toast("已提醒司机出车")
        swipe()
        tap("确认支付")
        // This confirm button sits in the activity's decor view, not in a dialog.
        tap("立即确认", ::decor)
        toast("确认成功")
        assertEquals(40, status(1022))
        // prompt_page_status = 1 on account 5 makes the pay button open
        // ConfigurationFreightActivity with payType true and the order bean.
        server.state.account(5)!!.obj("user").put("prompt_page_status", 1)
        open("13800000005", "支付运费")
        swipe()
        tap("确认支付")
        started("ConfigurationFreightActivity").run { assert(getBooleanExtra("payType", false) && getSerializableExtra("OrderListBean") != null) }
        tap("查看驳回理由")
        tap("拒绝订单", ::dialog)
        toast("拒绝订单成功")
        assertEquals(50, status(1017))
    }

    @Test
    fun settleInPopupAndSuccessScreenOpenTheirScreens() {
        open("13800000001", "我已送达")
        tap("确定", ::decor)
        // The settle-in popup sits in the decor view, and its confirm passes submitId 12.
        assertEquals(12, started("EnterPlatformActivity").getIntExtra("submitId", 0))
        // Draining is off so the success screen's intent stays queued. It is then searched for
        // type CHEMICALENGINEERING.
        open("13800000005", "支付运费", false)
        idleUntil("success") { generateSequence { shadowOf(a).nextStartedActivity }.any { it.getIntExtra("type", 0) == EnterSuccessfulActivity.CHEMICALENGINEERING } }
    }

    @Test
    fun signingInShowsThePendingHintTrainingAndNotYetEntered() {
        open(null, "未登录")
        assert(f.vb.srlRefresh.autoRefresh())
        loaded("未登录") // a pull while signed out ends too
        for (phone in listOf("13800000006", "13800000003")) {
            // Signed out, the bar tap shows the sign-in dialog. Its button's intent builds the
            // LoginActivity used below.
            a.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(2).performClick()
            tap("去登录", ::dialog)
            val login = Robolectric.buildActivity(LoginActivity::class.java, next()).setup().get()
            login.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
            login.findViewById<EditText>(R.id.et_password)!!.setText("123456")
            login.findViewById<View>(R.id.tv_login)!!.performClick()
            idleUntil("signed in") { login.isFinishing }
            // Account 6 gets the pending hint, whose button opens EmployeeEntryActivity. The
            // logout lets the next round sign in again.
            if (phone.endsWith("6")) {
                idleUntil("hint") { f.vb.clHit.isShown }
                tap("去完成")
                started("EmployeeEntryActivity")
                AuthController.Instance().logout()
            }
        }
        // Account 3 gets the not-entered dialog and no hint.
        idleUntil("not entered") { find("去入驻", dialog()) != null && !f.vb.clHit.isShown }
    }

    @Test
    fun anExpiredTokenOpensOneSignInDialogThatLeadsToSignIn() {
        open("13800000001", "我已送达")
        // With the stub's tokens cleared, the next refresh runs with a token the stub no longer
        // holds. Exactly one NotLoggedInDialog must remain after all calls end.
        server.state.tokens.clear()
        f.vb.srlRefresh.autoRefresh()
        idleUntil("sign-in dialog") { a.supportFragmentManager.findFragmentByTag("NotLoggedInDialog") != null }
        idleUntil("calls to end", cond = ::callsEnded)
        assertEquals(1, a.supportFragmentManager.fragments.count { it is NotLoggedInDialog })
        tap("去登录", ::dialog)
        started("LoginActivity")
    }

    @Test
    fun locationRationaleOnceThenTheFixChoosesTheMarquee() {
        SPUtil.put("show_permissions_dialog", false)
        open("13800000001", "发布车源")
        // Declining the rationale leaves the nationwide marquee.
        tap("不同意", ::dialog)
        idleUntil("nationwide") { find("张师傅 刚刚接了 杭州→宁波 的甲醇订单") != null && find("我已送达") != null }
        shadowOf(getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(getApplication().getSystemService(LocationManager::class.java))
            .setLastKnownLocation("gps", Location("gps").apply { extras = bundleOf("adCode" to "330106") })
        f.vb.srlRefresh.autoRefresh()
        loaded("杭州新材示例化工 发布了 杭州→上海 的二甲苯货源")
    }
}
