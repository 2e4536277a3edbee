/*
 * Robolectric tests that run MainActivity against a stub server and check the home screen's tab
 * pages: company categories, the interaction feed and the supply-source lists. Each test signs in
 * or stays signed out, builds the activity with start(), moves between tabs with tap(), then polls
 * with idleUntil until the rows on screen match what server.state holds. Fragments are found by
 * walking every fragment manager recursively and taking the first resumed instance of a type, so
 * lookups follow whichever tab is on screen. The server is stopped after each test through
 * stopAfterCalls.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.signIn
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.MainActivity
import com.example.dangerouscargodriver.ui.activity.recruitment.RecruitmentListFragment
import org.junit.After
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.example.dangerouscargodriver.bean.RefreshData
import com.example.dangerouscargodriver.viewmodel.WorkViewModel
import stubserver.int
import stubserver.str
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and
     * state.
     */
    private val server = startServer()
    private lateinit var a: MainActivity

    @After
    fun tearDown() = server.stopAfterCalls()

    /**
     * setup() runs create, start and resume, so the tab fragments are attached before any lookup.
     */
    private fun start() { a = Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * The !! makes a missing view fail at the tap; the idleUntil condition is true at its first
     * check.
     */
    private fun tap(v: View?) { v!!.performClick(); idleUntil("tap") { true } }
    /**
     * Depth-first: each fragment is followed by everything in its child manager, so nested tab
     * pages are included. A null argument starts from the activity's manager.
     */
    private fun all(f: Fragment? = null): List<Fragment> =
        (f?.childFragmentManager ?: a.supportFragmentManager).fragments.flatMap { listOf(it) + all(it) }
    /**
     * Only a resumed match counts, so a fragment kept attached but off-screen is skipped; first
     * throws if none is resumed.
     */
    private inline fun <reified T : Fragment> shown() = all().filterIsInstance<T>().first { it.isResumed }
    private fun tabs(f: Fragment) = f.requireView().findViewById<DslTabLayout>(R.id.tab_dsl)!!
    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
    private fun count(f: Fragment) = list(f).adapter!!.itemCount
    /**
     * Reads only the laid-out child views, not every adapter item, so it reflects what the list
     * shows now.
     */
    private fun rows(f: Fragment) = list(f).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!
    /**
     * Consumes the next started intent from the shadow, so each call sees a later start; null when
     * none is queued.
     */
    private fun opened() = shadowOf(a).nextStartedActivity

    @Test
    fun eachCategoryListsItsCompaniesStyledByData() {
        signIn("13800000001")
        start()
        // The second entry of the bottom bar brings up HomeNewFragment.
        tap(a.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(1))
        val home = shown<HomeNewFragment>()
        // Tab i lists companies with co_class_id i + 1, e.g. tab 2 expects every company of class
        // 3.
        for (i in 0..3) {
            tap(tabs(home).getChildAt(i))
            val names = server.state.companies.filter { it.int("co_class_id") == i + 1 }.mapNotNull { it.str("co_name") }.toSet()
            // Compared as sets, so row order does not matter and the banner row is left out; the
            // wait retries until the new tab's data has loaded.
            idleUntil("category $i") { rows(shown<CompanyListFragment>()).filter { it.id != R.id.banner_operating }.map { text(it, R.id.tv_company_name).text.toString() }.toSet() == names }
            val banner = rows(shown<CompanyListFragment>()).firstOrNull { it.id == R.id.banner_operating }
            // Even tabs (0 and 2) must show a banner with non-zero height; odd tabs must have none
            // or a collapsed one.
            assertEquals(i % 2 == 0, banner != null && banner.height > 0)
        }
        tap(tabs(home).getChildAt(0))
        // Back on tab 0 the first row is the banner; the next two are taken as a VIP level 3
        // company and a non-VIP one, and destructuring throws if fewer than two follow.
        val (vip3, vip0) = rows(shown<CompanyListFragment>()).drop(1)
        val color = { id: Int -> ContextCompat.getColor(a, id) }
        assertEquals(listOf(color(R.color.white), color(R.color.white), color(R.color.color_333333)),
            listOf(text(vip3, R.id.tv_company_name), text(vip3, R.id.tv_message), text(vip0, R.id.tv_company_name)).map { it.currentTextColor })
        // createdFromResId tells which resource the row background was inflated from.
        assertEquals(R.mipmap.ic_vip_level_3, shadowOf(vip3.findViewById<View>(R.id.cl_bg)!!.background).createdFromResId)
        assertEquals(R.drawable.bg_log_rounded_white_15, shadowOf(vip0.findViewById<View>(R.id.cl_bg)!!.background).createdFromResId)
        assertEquals(R.mipmap.ic_crown, shadowOf(text(vip3, R.id.tv_company_name).compoundDrawables[2]).createdFromResId)
        assertEquals("危化品运输、资质齐全、全国线路", text(vip3, R.id.tv_message).text.toString())
        // Three ImageSpans are expected inside the star text.
        val stars = text(vip3, R.id.tv_star).text as Spanned
        assertEquals(3, stars.getSpans(0, stars.length, ImageSpan::class.java).size)
        val tags = vip3.findViewById<RecyclerView>(R.id.rv_tags)!!
        // The tag chips hold the same three phrases as the message text above.
        assertEquals(listOf("危化品运输", "资质齐全", "全国线路"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        tap(rows(shown<CompanyListFragment>())[0].findViewById(R.id.image))
        // Tapping the banner image must start a screen carrying co_id 1.
        assertEquals(1, opened().getSerializableExtra("co_id"))
    }

    @Test
    fun interactionListOpensPostsReloadsAndBadges() {
        signIn("13800000001")
        start()
        // Tab 4 of the supply-source home switches to the interaction page.
        tap(tabs(shown<HomeSupplySourceFragment>()).getChildAt(4))
        val page = shown<HomeInteractionFragment>()
        // The message badge must be visible and read 2 for this signed-in user.
        idleUntil("badge 2") { page.requireView().findViewById<TextView>(R.id.tv_num)!!.let { it.isShown && it.text == "2" } }
        idleUntil("posts") { count(shown<InteractionFragment>()) == 6 }
        tap(rows(shown<InteractionFragment>())[1])
        // Row 1 must open InteractionDetailsActivity for post 5; getIntExtra falls back to 0, so a
        // missing extra fails.
        assertTrue(opened().let { it.component!!.className.endsWith("InteractionDetailsActivity") && it.getIntExtra("id", 0) == 5 })
        tap(page.requireView().findViewById(R.id.iv_message))
        assertTrue(opened().component!!.className.endsWith("PostMessageListActivity"))
        // One post fewer on the server plus the InteractionFragment event must take the list from
        // 6 items to 5.
        server.state.posts.removeAt(0)
        eventViewModel.refreshData.value = "InteractionFragment"
        idleUntil("reloaded") { count(shown<InteractionFragment>()) == 5 }
    }

    @Test
    fun signedOutUserBrowsesSupplySourcePages() {
        start()
        val home = shown<HomeSupplySourceFragment>()
        // Signed out, the goods list still loads its 9 items.
        idleUntil("goods") { count(shown<SecondLevelSgListFragment>()) == 9 }
        tap(tabs(home).getChildAt(2))
        idleUntil("trucks") { count(shown<RecruitmentListFragment>()) == 6 }
        server.open("truck/matching") { null } // a reply without data: no more on a later page, none on a refresh
        val trucks = shown<RecruitmentListFragment>()
        // Taken from the fragment's own ViewModelStore; its pageMatchingTruckSourceModel is what
        // the next wait reads.
        val vm = ViewModelProvider(trucks)[WorkViewModel::class.java]
        trucks.requireView().findViewById<SmartRefreshLayout>(R.id.sml_list)!!.autoLoadMore()
        // Load-more with a data-less reply must end in NODATA.
        idleUntil("no more") { vm.pageMatchingTruckSourceModel.value?.loadType == RefreshData.NODATA }
        vm.getMatchingTruckSource(null, true) // as a pull does
        // A refresh with the same reply must empty the list.
        idleUntil("emptied") { count(trucks) == 0 }
        tap(tabs(home).getChildAt(4))
        idleUntil("posts") { rows(shown<InteractionFragment>()).isNotEmpty() }
        // Signed out, the badge stays hidden and no NotLoggedInDialog is added.
        assertFalse(shown<HomeInteractionFragment>().requireView().findViewById<View>(R.id.tv_num)!!.isShown)
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("NotLoggedInDialog"))
    }
}
