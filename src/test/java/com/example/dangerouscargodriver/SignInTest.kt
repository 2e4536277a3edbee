/*
 * Robolectric tests of signing in: the Work bar item asks a signed-out user to sign in, a wrong
 * password shows the server's message, and a sign-in survives an activity restart. setUp starts a
 * fresh server, and tearDown waits for pending calls first so that no reply reaches the next test.
 */
package com.example.dangerouscargodriver

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.MainActivity
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.ui.dialog.PasswordErrorDialog
import com.example.dangerouscargodriver.ui.fragment.control.LoginActivity
import com.example.dangerouscargodriver.ui.fragment.control.WorkFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    private fun tapBar(activity: MainActivity, index: Int) {
        activity.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(index).performClick()
        // A condition that is already true makes idleUntil idle the main looper exactly once,
        // running what the click posted.
        idleUntil("the tap") { true }
    }

    /**
     * Returns right after the tap; callers must idle until the reply arrives.
     */
    private fun login(phone: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        login.findViewById<EditText>(R.id.et_password)!!.setText(password)
        login.findViewById<TextView>(R.id.tv_login)!!.performClick()
        return login
    }

    private fun userCardName(activity: MainActivity): String? {
        // first throws if no WorkFragment exists; the result is null until that fragment's view is
        // created.
        val work = activity.supportFragmentManager.fragments.first { it is WorkFragment }
        return work.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString()
    }

    @Test
    fun workTabAsksToSignInAndSigningInShowsTheAccount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapBar(activity, 2)
        val dialog = activity.supportFragmentManager.findFragmentByTag("NotLoggedInDialog") as NotLoggedInDialog
        // While signed out, the tap leaves the pager on its first page and shows the dialog
        // instead.
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        dialog.vb.tvConfirm.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Robolectric only records the intent started by the confirm tap, so a LoginActivity is
        // built here to sign in.
        val login = login("13800000002", "123456")
        // The test treats the login screen finishing as a completed sign-in.
        idleUntil("sign-in") { login.isFinishing }
        tapBar(activity, 2)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // The user card name comes from a later request, so the test waits for it.
        idleUntil("the user card") { userCardName(activity) == "李经理" }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = login("13800000002", "654321")
        idleUntil("the password dialog") { login.supportFragmentManager.findFragmentByTag("PasswordErrorDialog") != null }
        val dialog = login.supportFragmentManager.findFragmentByTag("PasswordErrorDialog") as PasswordErrorDialog
        idleUntil("the dialog view") { dialog.view != null }
        assertEquals("密码错误，还可尝试4次", dialog.vb.tvContent.text.toString())
        assertFalse(login.isFinishing)
        assertFalse(AuthController.Instance().checkLogin())
    }

    @Test
    fun staysSignedInAfterARestart() {
        signIn("13800000004")
        // The first MainActivity runs through its whole lifecycle, so the second one starts from
        // stored state only.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapBar(activity, 2)
        // No dialog means the stored token counted as signed in.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("NotLoggedInDialog") == null)
        idleUntil("the user card") { userCardName(activity) == "赵主管" }
    }
}
