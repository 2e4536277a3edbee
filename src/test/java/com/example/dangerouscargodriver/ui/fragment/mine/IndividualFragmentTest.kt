/*
 * Robolectric tests for the profile tab of MainActivity, each against a new stub server. open()
 * signs in with a phone number, taps the fifth bottom-bar entry and waits for the role text to
 * fill, which marks the user as loaded. The entry grids are found by walking the fragment's views
 * for RecyclerViews with id recyclerView, and tapAll clicks every cell in grid order, recording
 * the screen it started or else the latest toast, so a single list describes every target.
 */
package com.example.dangerouscargodriver.ui.fragment.mine

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.findItemByTag
import com.example.dangerouscargodriver.*
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.help.opened
import com.example.dangerouscargodriver.bean.KeyValueModel
import com.example.dangerouscargodriver.ui.MainActivity
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.*

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class IndividualFragmentTest {
    private lateinit var server: StubServer
    private lateinit var page: IndividualFragment

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    private fun open(phone: String) {
        signIn(phone)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(4).performClick()
        page = activity.supportFragmentManager.fragments.first { it is IndividualFragment } as IndividualFragment
        // The role text starts empty, so any value means the user data has arrived.
        idleUntil("the user") { text(R.id.tv_role) != "" }
    }

    private fun text(id: Int) = page.view!!.findViewById<TextView>(id)!!.text.toString()
    private fun info() = listOf(R.id.tv_name, R.id.tv_role, R.id.tv_company).map(::text)

    // A matching grid is not searched further; grids come back in layout order.
    private fun grids(v: View = page.view!!): List<RecyclerView> = if (v is RecyclerView && v.id == R.id.recyclerView) listOf(v) else (v as? ViewGroup)?.children?.flatMap { grids(it) }?.toList().orEmpty()

    private fun entries() = grids().map { g -> g.children.map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }.toList() }

    /** Taps each entry; gives the screen opened, or the toast. */
    private fun tapAll() = grids().flatMap { it.children }.map {
        // Clearing earlier starts keeps a cell that opens nothing from reporting a screen from a
        // previous tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        it.performClick()
        opened() ?: ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun type1UserBalanceAndEntriesOpenTheirTargets() {
        open("13800000001")
        // For this user the company is empty and the balance starts masked as ****.
        assertEquals(listOf("张师傅", "司机", "", "****"), info() + text(R.id.tv_balance))
        // Each eye tap toggles: the first shows 1258.50, the second masks it again.
        for (balance in listOf("1258.50", "****")) {
            page.view!!.findViewById<View>(R.id.iv_eye)!!.performClick()
            idleUntil("the balance $balance") { text(R.id.tv_balance) == balance }
        }
        // Eight cells in grid order; one of them gives a toast instead of a screen.
        assertEquals(listOf("MallActivity", "MallOrderActivity", "DeliveryAddressActivity", "MyResourceManagerNewActivity",
            "TruckSourceListActivity", "请先安装微信后联系在线客服", "UserGuideActivity", "EnterPlatformPersonalSuccessActivity special=special"), tapAll())
        // not settled: 加入我们 opens the form
        server.state.account(1)!!.obj("user").obj("settled").put("auditStatus", "0")
        // After auditStatus changes on the server, the refresh event reloads the user and the last
        // cell then opens EnterPlatformActivity.
        eventViewModel.refreshIndividualFragment.value = true
        idleUntil("the reload") { tapAll().last() == "EnterPlatformActivity" }
    }

    @Test
    fun type2UserWithCompanyAndOtherKeysOpenTheirTargets() {
        open("13800000002")
        // A type 2 user shows a company; the three grids hold 3, 2 and 2 entries.
        assertEquals(listOf("李经理", "管理员", "杭州安达示例运输有限公司"), info())
        assertEquals(listOf(listOf("危商城", "我的订单", "收货地址"), listOf("我的货源", "我的车源"), listOf("在线客服", "使用指南")), entries())
        (page.dslAdapter.findItemByTag("ItemHelpCenter") as ItemHelpCenter).apply {
            // Swapping the help-center item's list and calling updateAdapterItem rebinds that
            // grid, so the first five taps follow the new keys.
            keyValueList = arrayListOf("个人设置", "关注公众号", "加入社群", "健康测评", "查化学品").mapTo(ArrayList()) { KeyValueModel(it, R.mipmap.m4) }
            updateAdapterItem()
        }
        idleUntil("the other keys") { entries()[0][0] == "个人设置" }
        assertEquals(listOf("SetupActivity", "FollowOfficialAccountActivity", "EnterGroupActivity", "HealthAssessmentActivity", "CheckChemicalsActivity"), tapAll().take(5))
    }
}
