/*
 * Exercises WebFragment, shown by bar item 3 of MainActivity, under Robolectric: the URL it loads,
 * the AndroidJS bridge, how its WebViewClient routes tel:, weixin: and intent: links, and how its
 * WebChromeClient answers file choosers. setUp starts the activity signed out, then signs in, taps
 * item 3 and waits for a resumed WebFragment before taking its web_view.
 */
package com.example.dangerouscargodriver.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.dangerouscargodriver.*
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.MainActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var web: WebView

    @Before
    fun setUp() {
        server = startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        signIn("13800000002") // after the start, as a new user signs in
        activity.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(3).performClick()
        idleUntil("the web tab") { activity.supportFragmentManager.fragments.any { it is WebFragment && it.isResumed } }
        web = activity.findViewById(R.id.web_view)!!
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    @Test
    fun loadsWithTheTokenAndTheJsBridgeSetsTitleAndGoesBack() {
        // The token of the signed-in user appears as a query parameter followed by another
        // parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("token=${AuthController.Instance().token}&"))
        // The bridge object is registered under the name AndroidJS and is a JsApi.
        val js = shadowOf(web).getJavascriptInterface("AndroidJS") as JsApi
        js.editTitleToString("安全内控")
        shadowOf(web).setCanGoBack(true)
        js.GoBank()
        idleUntil("the title") { activity.findViewById<TextView>(R.id.tv_title)!!.text == "安全内控" }
        // With canGoBack set true, GoBank makes exactly one goBack call, and the title set through
        // the bridge reaches tv_title.
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    @Test
    fun linksOpenIntentsAndTheChooserReturnsThePickOrNull() {
        val client = shadowOf(web).webViewClient
        // Each link is claimed by the client (true) and turned into a started intent: a dial for
        // tel:, and a plain view of the link for weixin:.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"))
        assertEquals("weixin://dl/chat", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(client.shouldOverrideUrlLoading(web, "intent:#Intent;component=${activity.packageName}/.ui.fragment.control.LoginActivity;end"))
        assertNull(shadowOf(activity).nextStartedActivity.component) // a page names none of the app's screens
        // Starts as an empty array, not null, so a later null proves the callback ran with null.
        var picked: Array<Uri>? = emptyArray()
        // Opens a chooser, taps list item in the dialog, then feeds data back as the result of the
        // start that tap made.
        fun choose(item: Int, data: Intent?) {
            shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, Params())
            shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(item)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        }
        val image = Uri.parse("content://media/1")
        // Registers bytes behind the content URI so the picked image can be read. The answer is a
        // fileprovider URI under cache/picture_selector.
        shadowOf(activity.contentResolver).registerInputStream(image, "jpg".byteInputStream())
        choose(0, Intent().setData(image))
        assertTrue(picked!!.single().toString().startsWith("content://${activity.packageName}.fileprovider/cache/picture_selector/"))
        // Item 1 with no result data makes the callback receive null.
        choose(1, null)
        assertNull(picked)
        for (cancel in listOf(false, true)) { // a file that is no image, and the sheet closed unchosen
            picked = emptyArray()
            shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, Params(if (cancel) "image/*" else "application/pdf"))
            if (cancel) (ShadowDialog.getLatestDialog() as AlertDialog).cancel()
            idleUntil("the chooser's answer") { picked == null }
        }
    }

    class Params(private val type: String = "image/*") : FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent()
    }
}
