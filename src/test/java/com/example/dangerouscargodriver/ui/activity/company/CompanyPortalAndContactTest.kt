/*
 * Tests the company portal (CompanyNewDetailsActivity) and the contact form
 * (ContactEnterpriseActivity) under Robolectric, on a 411x2000dp screen with fine location granted
 * and a GPS fix simulated before each test. The field a holds whichever screen was opened last,
 * and the portal and contact getters cast it, so each works only after the matching open. View
 * lookups walk the decor view plus every attached fragment's view. idle moves the main looper 100
 * ms on each poll, so delayed posts run while waiting. Started screens are read from the
 * activity's shadow, but the share chooser from the application's shadow.
 */
package com.example.dangerouscargodriver.ui.activity.company

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.signIn
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.MainActivity
import com.example.dangerouscargodriver.ui.activity.guide.GuideActivity
import com.example.dangerouscargodriver.ui.activity.order.OrderCreationActivity
import com.example.dangerouscargodriver.utils.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.today
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CompanyPortalAndContactTest {
    private lateinit var server: StubServer
    private lateinit var a: Activity
    /**
     * Taken when the instance is built and used for the permission grant, the location shadow and
     * the share sheet.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val portal get() = a as CompanyNewDetailsActivity
    private val contact get() = a as ContactEnterpriseActivity

    @Before
    fun setUp() {
        server = startServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Simulates a GPS fix at longitude 120.2 and latitude 30.27 for whatever location request
        // the screens make.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { longitude = 120.2; latitude = 30.27 })
    }
    @After fun tearDown() = server.stopAfterCalls()

    /**
     * Each poll first advances the main looper clock by 100 ms and then checks cond, so posted and
     * delayed work gets to run.
     */
    private fun idle(what: String, cond: () -> Boolean) = idleUntil(what) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }
    /**
     * Flattens depth-first, each view before its children, starting from the decor view and then
     * from each fragment that has a view.
     */
    private fun views(): List<View> = (listOf(a.window.decorView) + (a as FragmentActivity).supportFragmentManager.fragments.mapNotNull { it.view }).flatMap { views(it) }
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Only views that are TextView subclasses and currently shown, which includes EditText.
     */
    private fun texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    /**
     * Scrolls rvDsl to its last adapter item, then reads the texts. The new rows may appear only
     * after the looper runs, so callers use it inside idle.
     */
    private fun bottom() = portal.vb.rvDsl.scrollToPosition(portal.vb.rvDsl.adapter!!.itemCount - 1).let { texts() }
    /**
     * Unchecked cast to T. It throws NoSuchElementException if no shown view has the id.
     */
    private fun <T : View> shown(id: Int) = views().first { it.id == id && it.isShown } as T
    private fun click(id: Int) = idle("view $id") { views().any { it.id == id && it.isShown } }.also { shown<View>(id).performClick() }
    /**
     * row counts laid-out children of the shown rv_list, not adapter positions. The wait ends once
     * more than row children exist, and then that child is clicked.
     */
    private fun pickRow(row: Int) = idle("list") { views().any { it.id == R.id.rv_list && it.isShown && (it as RecyclerView).childCount > row } }.also { shown<RecyclerView>(R.id.rv_list).getChildAt(row).performClick() }
    /**
     * Waits for a start on the current activity, then pops it so the next call sees the following
     * one.
     */
    private fun started(): Intent = idleUntil("a start") { shadowOf(a).peekNextStartedActivity() != null }.let { shadowOf(a).nextStartedActivity }
    /**
     * The chooser wraps the real intent in EXTRA_INTENT, and the shared text is read from that
     * inner intent.
     */
    private fun shareText() = idleUntil("share sheet") { shadowOf(app).peekNextStartedActivity() != null }
        .let { shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!! }

    private fun openPortal(coId: Int) {
        a = Robolectric.buildActivity(CompanyNewDetailsActivity::class.java, Intent().putExtra("co_id", coId)).setup().get()
        // The portal counts as loaded once interactListLiveData has any value.
        idle("portal") { portal.mViewModel.interactListLiveData.value != null }
    }

    private fun openContact() {
        // Signs in as account 7 and opens the form for co_id 4 with its name passed as an extra.
        signIn("13800000007")
        a = Robolectric.buildActivity(ContactEnterpriseActivity::class.java, Intent().putExtra("co_id", 4).putExtra("co_name", "杭州恒储")).setup().get()
    }

    private fun submit(name: String, phone: String) = with(contact.vb) {
        etName.setText(name); etPhone.setText(phone); tvUp.performClick(); ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun portalShowsTheCompanyAndTakesAMessage() {
        signIn("13800000001")
        openPortal(1)
        assertEquals("杭州安达示例运输有限公司", portal.vb.tvCompanyName.text.toString())
        // containsAll ignores order and extra texts.
        idle("content") { texts().containsAll(listOf("运输企业", "浙A00102  罐式车", "周边企业（4）", "杭州恒储示例仓储有限公司")) }
        // For signed-in account 1 on company 1, no share tip is shown.
        assertTrue(views().none { it.id == R.id.tv_tips && it.isShown })
        idle("message board") { bottom().contains("服务很好，装卸很快。") }
        shown<EditText>(R.id.et_message).setText("有货请联系")
        click(R.id.tv_send)
        idle("new message") { bottom().contains("有货请联系") }
        // The sent message is the third interaction stored for company 1 on the stub.
        assertEquals(3, server.state.company(1)!!.getAsJsonArray("interactions").size())
    }

    @Test
    fun sharePromptShowsWhenNotSharedTodayAndOtherRefreshesLeaveThePage() {
        openPortal(4)
        // Signed out on company 4, exactly one shown tip reports zero shares today.
        idle("prompt") { views().filter { it.id == R.id.tv_tips && it.isShown }.map { (it as TextView).text } == listOf("分享企业门户给好友，今日已分享0次") }
        // A refresh event that names another screen must leave the portal's list filled.
        eventViewModel.refreshData.value = "InteractionFragment"
        assertTrue(portal.vb.rvDsl.adapter!!.itemCount > 0)
    }

    @Test
    fun contactWithQuotaLeftDialsThePickedContact() {
        signIn("13800000001")
        openPortal(1)
        portal.vb.tvContact.performClick()
        // With quota left, row 1 of the contact list dials its number, and the stub logs one phone
        // call naming that contact.
        pickRow(1)
        assertEquals("tel:400-800-0001", started().dataString)
        assertEquals("客服", server.state.phoneLogs.single().get("contact").asString)
    }

    @Test
    fun contactWithoutQuotaOpensTheContactForm() {
        signIn("13800000007")
        // The key is account id and today's date; 1 marks account 7's quota as used, so the portal
        // opens the form instead of dialing.
        server.state.contactUsed["7/${today()}"] = 1
        openPortal(5)
        portal.vb.tvContact.performClick()
        val form = started()
        // The form gets company 5's id and name.
        assertEquals(listOf(ContactEnterpriseActivity::class.java.name, 5, "宁波港储示例仓储有限公司"),
            listOf(form.component!!.className, form.getIntExtra("co_id", 0), form.getStringExtra("co_name")))
    }

    @Test
    fun shareSendsLinkAndMomentsAndOffersThePosterOnlyOutsideTheMall() {
        openPortal(13)
        portal.vb.tvShare.performClick()
        idle("share dialog") { views().any { it.id == R.id.tv_wechat && it.isShown } }
        assertTrue(views().none { it.id == R.id.tv_poster && it.isShown })
        openPortal(1)
        portal.vb.tvShare.performClick()
        click(R.id.tv_wechat)
        // The WeChat text joins the portal path and the share image with a newline.
        assertTrue(shareText().contains("enterprisePortalDetail?co_id=1\nhttps://cdn.example/share/company_1.jpg"))
        portal.vb.tvShare.performClick()
        click(R.id.tv_moments)
        assertTrue(shareText().contains("https://cargo-driver.example/share/company?co_id=1"))
        portal.vb.tvShare.performClick()
        click(R.id.tv_poster)
        // Choosing the poster ends, in this run, in the poster failure toast.
        idle("poster") { ShadowToast.getTextOfLatestToast() == "海报生成失败" }
    }

    @Test
    fun adminEditsTheContactAndThePageReloads() {
        signIn("13800000002")
        // Account 2 needs its user info with roleInfo loaded before the portal can offer editing.
        appViewModel.getUserInfo()
        idle("user") { appViewModel.mUserInfo.value?.roleInfo != null }
        openPortal(3)
        // Company 3's portal has no scopeFx.
        assertEquals(null, portal.scopeFx)
        openPortal(1)
        val before = portal.mInformationItem
        // Clicks the last view placed directly under the content frame, and the contact button
        // text then switches to its edit label.
        views().last { it.parent == a.findViewById(android.R.id.content) }.performClick()
        idle("edit mode") { portal.vb.tvContact.text == "编辑联系方式" && texts().any { it.startsWith("编辑模式") } }
        portal.vb.tvContact.performClick()
        idle("edit dialog") { views().any { it.id == R.id.et_phone && it.isShown } }
        shown<EditText>(R.id.et_name).setText("新联系人")
        shown<EditText>(R.id.et_phone).setText("13912345678")
        click(R.id.tv_confirm)
        // The reload is detected by mInformationItem changing identity together with the save
        // toast.
        idle("reload") { portal.mInformationItem !== before && ShadowToast.getTextOfLatestToast() == "保存成功" }
        // The new phone is stored as contact 0 of company 1 on the stub.
        assertEquals("13912345678", server.state.company(1)!!.getAsJsonArray("contacts")[0].asJsonObject.get("phone").asString)
        openPortal(4)
        idle("prompt") { views().any { it.id == R.id.tv_tips && it.isShown } }
        // Five extra idle rounds of at least 100 ms each, then exactly one tip may be shown, so
        // the prompt is not added twice.
        repeat(5) { idle("settled") { true } }
        assertEquals(1, views().count { it.id == R.id.tv_tips && it.isShown })
    }

    @Test
    fun backOpensTheGuideOnTheFirstRunThenTheMainScreen() {
        openPortal(1)
        // Before is_first is stored as false, back from the portal opens GuideActivity; afterwards
        // it opens MainActivity.
        portal.onBackPressed()
        assertEquals(GuideActivity::class.java.name, started().component!!.className)
        SPUtil.put("is_first", false)
        openPortal(1)
        portal.onBackPressed()
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun contactFormChecksNameThenPhoneInOrder() {
        openContact()
        assertEquals(listOf("请输入姓名", "姓名限制在2-18字以内", "姓名输入错误", "请输入电话", "电话限制在11位", "电话输入错误"),
            listOf("" to "13912345678", "王" to "13912345678", "王1" to "13912345678", "王五" to "", "王五" to "1391234567", "王五" to "12345678901").map { submit(it.first, it.second) })
        // No rejected submit reaches the stub.
        assertTrue(server.state.contactMessages.isEmpty())
    }

    @Test
    fun validContactSendsClearsAndDialsThePickedContact() {
        openContact()
        submit("王五", "13912345678")
        idle("message") { ShadowToast.getTextOfLatestToast() == "消息发送成功" }
        // After a successful send, both fields are cleared, so their joined text is empty.
        assertEquals("", contact.vb.etName.text.toString() + contact.vb.etPhone.text)
        pickRow(0)
        // Row 0 of the list shown after sending dials its number, and the stub stores one message
        // naming the sender.
        assertEquals("tel:0571-80004444", started().dataString)
        assertEquals("王五", server.state.contactMessages.single().get("contact").asString)
    }

    @Test
    fun usedUpQuotaShowsThePackagesAndATapOpensTheOrder() {
        openContact()
        // The quota is used up after the form opened, so it is checked when the form is submitted,
        // not when it opens.
        server.state.contactUsed["7/${today()}"] = 1
        submit("王五", "13912345678")
        idle("packages") { texts().containsAll(listOf("企业会员", "查看次数包", "金牌会员·每日查看 50 次", "698.00", "专属客服", "推荐")) }
        pickRow(1)
        val order = started()
        // Row 1 of the package list opens OrderCreationActivity with goods_id 802.
        assertEquals(OrderCreationActivity::class.java.name to 802, order.component!!.className to order.getIntExtra("goods_id", 0))
    }
}
