/*
 * Drives MainActivity under Robolectric against a stub server, covering the bottom bar and its
 * sign-in gate, the double-back exit, page moves sent through new intents, the update dialog's
 * download and the popup and splash ads. Every test calls start() first, because the helpers read
 * the activity through ctl, which start() assigns. Started intents are pulled from the activity's
 * shadow into the opened list, which keeps every intent seen so far. Later checks can therefore
 * count across the whole test, even after a recreate. tearDown hands the server to stopAfterCalls.
 */
package com.example.dangerouscargodriver.ui

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.signIn
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.dialog.UpdateDialog
import com.example.dangerouscargodriver.ui.fragment.home.HomeNewFragment
import com.example.dangerouscargodriver.ui.fragment.home.HomeSupplySourceFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    /**
     * Built as the instance is constructed; JUnit makes a new instance for each test method, so
     * each test gets its own server.
     */
    private val server = startServer()
    private lateinit var ctl: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it reads ctl each time and follows whatever activity
     * the controller holds at that moment.
     */
    private val a get() = ctl.get()
    private val opened = mutableListOf<Intent>()

    @After
    fun tearDown() = server.stopAfterCalls()

    private fun start() { ctl = Robolectric.buildActivity(MainActivity::class.java).setup() }
    /**
     * Returns child i of ll_compass cast to TextView, so a child of another type throws. Indexes 0
     * to 4 follow the bar's order.
     */
    private fun bar(i: Int) = a.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(i) as TextView
    private fun page() = a.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem
    /**
     * Requires a non-null view. idleUntil gets a condition that holds at once, so only the idling
     * it does counts.
     */
    private fun tap(v: View?) { v!!.performClick(); idleUntil("tap") { true } }
    private fun decor(id: Int): View? = a.window.decorView.findViewById(id)
    private fun color(id: Int) = ContextCompat.getColor(a, id)
    /**
     * generateSequence stops at the first null from nextStartedActivity, so every queued start is
     * appended. The whole list is returned, not just the new intents.
     */
    private fun opened() = opened.apply { addAll(generateSequence { shadowOf(a).nextStartedActivity }) }
    private fun pager(f: androidx.fragment.app.Fragment) = f.requireView().findViewById<ViewPager2>(R.id.vp_home)!!.currentItem
    /**
     * Throws NoSuchElementException when no fragment of type T is attached.
     */
    private inline fun <reified T> frag() = a.supportFragmentManager.fragments.first { it is T }

    @Test
    fun barSwitchesPagesBehindTheSignInGate() {
        start()
        // Signed out, tapping item 2 shows NotLoggedInDialog and the pager stays on page 0.
        tap(bar(2))
        assertTrue(a.supportFragmentManager.findFragmentByTag("NotLoggedInDialog")!!.isVisible)
        assertEquals(0, page())
        signIn("13800000001")
        // After sign-in, the same tap reaches page 2. That item turns bold with the yellow icon,
        // item 0 goes normal, and the status bar takes F2F2F2; page 1 gives base_yellow.
        tap(bar(2))
        assertEquals(2, page())
        assertEquals(listOf(Typeface.NORMAL, Typeface.BOLD), listOf(bar(0).typeface.style, bar(2).typeface.style))
        assertEquals(R.mipmap.ic_compass_3_yellow, shadowOf(bar(2).compoundDrawablesRelative[1]).createdFromResId)
        assertEquals(color(R.color.color_F2F2F2), a.window.statusBarColor)
        tap(bar(1))
        assertEquals(color(R.color.base_yellow), a.window.statusBarColor)
    }

    @Test
    fun backTwiceWithinTwoSecondsMovesTheTaskBack() {
        start()
        a.onBackPressedDispatcher.onBackPressed()
        // The first press only toasts. Sleeping 2100 ms puts the second press outside the
        // two-second window, so it toasts again as a new first press.
        Thread.sleep(2100) // the window is measured with System.currentTimeMillis
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(a).isTaskMovedToBack)
        // This press comes right after the second, inside the window, so it moves the task back
        // without a third toast.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(a).isTaskMovedToBack)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun newIntentMovesThePagerAndPostsTheTabEvents() {
        signIn("13800000001")
        start()
        // The intents are sent only once the supply-source fragment is resumed.
        idleUntil("supply-source tab") { frag<HomeSupplySourceFragment>().isResumed }
        // index picks the main pager page and tab picks the inner vp_home page. Here 1/1 gives
        // HomeNewFragment page 1, and later 0/2 gives HomeSupplySourceFragment page 2.
        ctl.newIntent(Intent().putExtra("index", 1).putExtra("tab", 1))
        idleUntil("company page 1") { pager(frag<HomeNewFragment>()) == 1 }
        tap(bar(2))
        ctl.newIntent(Intent().putExtra("index", 0).putExtra("tab", 2))
        idleUntil("supply-source page 2") { pager(frag<HomeSupplySourceFragment>()) == 2 }
        // With no tab extra, index 4 moves the main pager at once; it is asserted without idling.
        ctl.newIntent(Intent().putExtra("index", 4))
        assertEquals(4, page())
    }

    @Test
    fun updateDialogShowsOnceAndDownloadInstalls() {
        // Setting update to 1 on the stub's appInit reply makes the dialog appear once item 1 is
        // tapped.
        server.state.appInit.addProperty("update", 1)
        signIn("13800000001")
        start()
        tap(bar(1))
        idleUntil("update dialog") { a.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        tap(dialog.requireDialog().findViewById<View>(R.id.tv_confirm))
        idleUntil("installer") { opened().any { it.action == Intent.ACTION_VIEW } }
        val install = opened.first { it.action == Intent.ACTION_VIEW }
        // The downloaded file is served as cache/update.apk under the package's fileprovider
        // authority.
        assertEquals("content://${a.packageName}.fileprovider/cache/update.apk", install.data.toString())
        idleUntil("dismissed") { !dialog.isAdded }
        // A second appInit must produce a new model object, compared by identity, yet no second
        // UpdateDialog.
        val before = appViewModel.mAppInitModel.value
        appViewModel.appInit()
        idleUntil("appInit again") { appViewModel.mAppInitModel.value !== before }
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("UpdateDialog"))
        ctl.recreate()
        idleUntil("recreated") { true }
        // opened() holds every intent since the test began, so exactly one install across the
        // recreate means it was not started again.
        assertEquals(1, opened().count { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun popupAdAndSplashAdShowWhenSwitchedOn() {
        // ad_show = 1 switches both ads on. The popup shows as iv_image in the decor view, and the
        // splash ad starts AdvertisingActivity.
        server.state.popupAd.addProperty("ad_show", 1)
        server.state.splashAd.addProperty("ad_show", 1)
        start()
        idleUntil("ads") {
            decor(R.id.iv_image) != null && opened().any { it.component?.className?.endsWith("AdvertisingActivity") == true }
        }
        tap(decor(R.id.iv_image))
        // Tapping the popup image starts InteractionDetailsActivity with id 4, the newest intent
        // in opened.
        assertTrue(opened().last().let { it.component!!.className.endsWith("InteractionDetailsActivity") && it.getIntExtra("id", 0) == 4 })
        tap(decor(R.id.iv_close))
        // Tapping iv_close removes the popup view from the decor view.
        idleUntil("popup closed") { decor(R.id.iv_image) == null }
    }
}
