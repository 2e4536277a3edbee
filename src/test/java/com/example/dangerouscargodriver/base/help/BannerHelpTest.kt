/*
 * Tests that BannerHelp opens the right screen with the right extras for each banner and popup ad,
 * and that banner clicks raise the server's browse counts. opened pops the last intent Robolectric
 * recorded and renders it as the class's simple name plus its extras sorted by key. setUp signs in
 * first, so the web URLs carry the account's token.
 */
package com.example.dangerouscargodriver.base.help

import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.SplashAdModel
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.*
import com.example.dangerouscargodriver.ui.fragment.control.LoginActivity
import com.google.gson.Gson
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.int

/** The screen started last with its extras, or null. */
fun opened(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { i ->
    i.component!!.className.substringAfterLast('.') + i.extras?.keySet().orEmpty().sorted().joinToString("") { " $it=${i.extras!!.get(it)}" }
}

@RunWith(RobolectricTestRunner::class)
class BannerHelpTest {
    private lateinit var server: StubServer
    /**
     * Built lazily, after setUp has started the server and signed in; it is the host passed to
     * each click.
     */
    private val host by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }
    /**
     * Lazy for the same reason: the token exists only after signIn.
     */
    private val token by lazy { AuthController.Instance().token }

    @Before
    fun setUp() {
        server = startServer()
        signIn("13800000001")
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    @Test
    fun eachBannerTypeOpensItsTargetAndCountsTheBrowse() {
        val banners = server.state.banners.take(10)
        // Counts are taken before any click so that later increases can be compared.
        val before = banners.map { it.int("browse_count")!! }
        assertEquals(listOf(
            "WebActivity Url=jump_url/notice/safety-month?banner_id=1&appType=Android&version=4.7.22&token=$token&title=安全生产月",
            "CompanyNewDetailsActivity co_id=1", "InteractionDetailsActivity id=1", "JobWantedActivity id=3",
            "VehicleDetailsActivity id=5", "MallDetailsActivity goods_id=8", "HealthAssessmentActivity", "MallActivity",
            "RecommendedActivity index=0", "RecommendedActivity index=1"),
            banners.map { BannerHelp().bannerClick(host, Gson().fromJson(it, BannerModel::class.java)); opened() })
        // The first banner and the two RecommendedActivity ones are expected to leave the count as
        // it was.
        val counted = listOf(0, 1, 1, 1, 1, 1, 1, 1, 0, 0)
        // Counts change on the server only after asynchronous calls, so the test waits for them.
        idleUntil("the browse counts") { banners.indices.all { banners[it].int("browse_count") == before[it] + counted[it] } }
    }

    @Test
    fun popupAdsOpenTheirTargets() {
        val ads = listOf("""{"ad_id":2,"jump_type":1,"value":"jump_url/x"}""", """{"jump_type":8,"value":"vsiji/activity/EnterGroup"}""",
            """{"jump_type":9}""")
        assertEquals(listOf("WebActivity Url=jump_url/x?type=11&ad_id=2&version=4.7.22&appType=Android&eventName=resubmit&token=$token",
            "EnterGroupActivity", "RecommendedActivity index=0"),
            ads.map { BannerHelp().popupAdClick(host, Gson().fromJson(it, SplashAdModel::class.java)); opened() })
    }
}
