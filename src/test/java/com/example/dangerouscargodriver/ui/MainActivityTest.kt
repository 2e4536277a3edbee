/*
 * Checks MainActivity's first screen under Robolectric: the application class, the five bottom-bar
 * labels with the first in bold, the main pager on page 0, the six-child tab strip of the
 * supply-source fragment, and a splash ad reaching the welcome view model, while no uncaught
 * exception is recorded on the test thread.
 */
package com.example.dangerouscargodriver.ui

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.example.dangerouscargodriver.BaseApplication
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.fragment.home.HomeSupplySourceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        server = startServer()
        // where an exception in a reply's coroutine lands (on a device, the app ends)
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun tearDown() {
        // Clears the handler so later tests on this thread do not record into this test's list.
        Thread.currentThread().uncaughtExceptionHandler = null
        server.stopAfterCalls()
    }

    @Test
    fun startsOnTheSupplySourcePageWithTheFiveItemBar() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        server.state.splashAd.remove("ad_show") // an ad without its show flag is not shown
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<LinearLayout>(R.id.ll_compass)!!
        // Labels are read in child order, so the bar must hold exactly these five TextView
        // children.
        assertEquals(listOf("首页", "企业", "工作台", "内控", "我的"), (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() })
        assertEquals(Typeface.BOLD, (bar.getChildAt(0) as TextView).typeface.style)
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // The supply-source fragment resumes after setup returns, so it is polled instead of read
        // at once.
        idleUntil("the supply-source page") {
            activity.supportFragmentManager.fragments.any { it is HomeSupplySourceFragment && it.isResumed }
        }
        val page = activity.supportFragmentManager.fragments.first { it is HomeSupplySourceFragment }
        val tabs = page.requireView().findViewById<DslTabLayout>(R.id.tab_dsl)!!
        assertEquals("二级企业找货", (tabs.getChildAt(0) as TextView).text.toString())
        // Child 0 carries the first label, and the strip has six children in all.
        assertEquals(6, tabs.childCount)
        // Waiting for the splash ad first lets any exception from that reply's coroutine reach
        // crashes before the check.
        idleUntil("the splash ad") { activity.mWelcomeViewModel.splashAdLiveData.value != null }
        // Comparing against an empty list makes a failure print the recorded throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
