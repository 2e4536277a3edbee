/*
 * Signs in with a wrong password on LoginActivity against the stub server and checks the two error
 * dialogs: PasswordErrorDialog, and ErrorOverLimitDialog once the account's wrong_tries is raised.
 * Each round goes through wrongPassword, which returns the intent started by the chosen button.
 * With turn set it also recreates the activity, and the dialog and its content must survive. The
 * reset button's intent then starts WebActivity, whose back handling is checked against the web
 * view's history.
 */
package com.example.dangerouscargodriver.ui.dialog

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.example.dangerouscargodriver.*
import com.example.dangerouscargodriver.ui.activity.WebActivity
import com.example.dangerouscargodriver.ui.activity.web.JsApi
import com.example.dangerouscargodriver.ui.fragment.control.LoginActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.put

@RunWith(RobolectricTestRunner::class)
class PasswordDialogsTest {
    private lateinit var server: StubServer
    private lateinit var screen: ActivityController<LoginActivity>
    private lateinit var login: LoginActivity
    /**
     * The relative page the reset button leads to. It is expected both as the tail of
     * WebActivity's loaded URL and as the Url extra.
     */
    private val page = "webview/#/setting?version=4.7.22&token=&appType=Android&user_account_no=U0000002&eventName=changePwd"

    @Before
    fun setUp() {
        server = startServer()
        // The controller is kept so wrongPassword can recreate the activity.
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login = screen.get()
        login.findViewById<EditText>(R.id.et_phone)!!.setText("13800000002")
        // 000000 is the password these tests expect account 2 to reject.
        login.findViewById<EditText>(R.id.et_password)!!.setText("000000")
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    /** A wrong sign-in, then a tap on the dialog's button (after a turn of the screen); gives the screen opened. */
    private fun wrongPassword(tag: String, confirm: Boolean, label: String, turn: Boolean = false): Intent? {
        login.findViewById<TextView>(R.id.tv_login)!!.performClick()
        idleUntil(tag) { login.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        // Read before any recreate so it can be compared afterwards; it is null when the dialog
        // has no tv_content.
        val content = login.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<TextView>(R.id.tv_content)?.text
        if (turn) {
            // recreate yields a new activity instance, so login is reassigned and the dialog is
            // looked up in the new fragment manager.
            login = screen.recreate().get()
            idleUntil("$tag again") { login.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            assertEquals(content, login.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<TextView>(R.id.tv_content)?.text)
        }
        val button = login.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewById<TextView>(if (confirm) R.id.tv_confirm else R.id.tv_cancel)!!
        assertEquals(label, button.text)
        button.performClick()
        idleUntil("$tag to close") { login.supportFragmentManager.findFragmentByTag(tag) == null }
        // nextStartedActivity gives null when the button started nothing, which is what the
        // confirm cases assert.
        return shadowOf(login).nextStartedActivity
    }

    @Test
    fun resetOpensChangePasswordPageAndRetryCloses() {
        // The confirm button only closes the dialog and starts nothing.
        assertNull(wrongPassword("PasswordErrorDialog", true, "重试"))
        val intent = wrongPassword("PasswordErrorDialog", false, "重置密码", turn = true)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)!!
        // The loaded URL is the public base followed by the page.
        assertEquals("https://cargo-driver.example/$page", shadowOf(view).lastLoadedUrl)
        (shadowOf(view).getJavascriptInterface("AndroidJS") as JsApi).editTitleToString("修改密码")
        idleUntil("the title") { web.findViewById<TextView>(R.id.tv_title)!!.text == "修改密码" }
        shadowOf(view).setCanGoBack(true)
        // With history left, back stays in the web view; without it, the activity finishes.
        web.onBackPressed()
        assertFalse(web.isFinishing)
        shadowOf(view).setCanGoBack(false)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun overLimitResetOpensThatPageAndConfirmCloses() {
        // Four earlier wrong tries on account 2 make the next wrong sign-in show the over-limit
        // dialog.
        server.state.account(2)!!.put("wrong_tries", 4)
        assertNull(wrongPassword("ErrorOverLimitDialog", true, "我知道了"))
        // This dialog's reset button passes the same page as the Url extra.
        assertEquals(page, wrongPassword("ErrorOverLimitDialog", false, "重置密码", turn = true)!!.getStringExtra("Url"))
    }
}
