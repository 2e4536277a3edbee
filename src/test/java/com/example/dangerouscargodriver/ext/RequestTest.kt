/*
 * Tests how the request helper's error classes decide what the app does next, and which
 * interceptor adds the token header. fail runs one call through a plain BaseViewModel and idles
 * the main looper until the error callback fires, then returns the ApiException. headers runs an
 * interceptor in an OkHttp client whose second interceptor records the request and answers it
 * itself, so nothing leaves the test.
 */
package com.example.dangerouscargodriver.ext

import com.example.dangerouscargodriver.base.httputils.converter.error.ApiException
import com.example.dangerouscargodriver.base.httputils.interceptor.HeaderInterceptor
import com.example.dangerouscargodriver.base.httputils.interceptor.HeaderNoTokenInterceptor
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.idleUntil
import com.example.dangerouscargodriver.net.ApiService
import com.example.dangerouscargodriver.net.NetworkApi
import com.example.dangerouscargodriver.net.ResultResponse
import com.example.dangerouscargodriver.startServer
import com.example.dangerouscargodriver.stopAfterCalls
import com.example.dangerouscargodriver.ui.fragment.control.LoginActivity
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private lateinit var server: StubServer
    /**
     * Created directly; only its request, mApi and getJsonRequestBody are used.
     */
    private val vm = BaseViewModel()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stopAfterCalls()

    private fun fail(block: suspend ApiService.() -> ResultResponse<*>): ApiException {
        var failure: ApiException? = null
        // The success callback is empty, so a call that succeeds makes idleUntil time out.
        vm.request({ vm.mApi.block() }, {}, { failure = it })
        idleUntil("the error") { failure != null }
        return failure!!
    }

    private fun login(password: String) = fail {
        login(vm.getJsonRequestBody(mapOf("phone" to "13800000003", "password" to password)))
    }

    @Test
    fun errorClassesDecideWhatFollows() {
        // The dialogs are looked up in this activity's fragment manager.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // A login for a phone without an account yields a toast-class error.
        assertTrue(fail { login(vm.getJsonRequestBody(mapOf("phone" to "13900000000"))) }.isToast())
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast())

        // Four wrong passwords in a row each count as a password error; the fifth, below, crosses
        // the limit.
        repeat(4) { assertTrue(login("x").isPasswordError()) }
        assertNotNull(fm.findFragmentByTag("PasswordErrorDialog"))
        assertNull(fm.findFragmentByTag("ErrorOverLimitDialog"))
        assertTrue(login("x").isErrorOverLimit())
        assertNotNull(fm.findFragmentByTag("ErrorOverLimitDialog"))

        // Signs in with a token the server rejects, so the next authenticated call fails as
        // token-invalid.
        AuthController.Instance().login("expired", "U0000003")
        assertTrue(fail { getUserInfo() }.isTokenInvalid())
        // A token-invalid error signs the user out and asks them to sign in again.
        assertFalse(AuthController.Instance().checkLogin())
        assertNotNull(fm.findFragmentByTag("NotLoggedInDialog"))

        // Nothing listens on port 1, so the call fails to connect and counts as a system error.
        NetworkApi.baseUrl = "http://127.0.0.1:1/"
        assertTrue(fail { getUserInfo() }.isSystemError())
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    private fun headers(interceptor: Interceptor): okhttp3.Headers {
        var seen: Request? = null
        // The tested interceptor runs first; the second one keeps the request it received and
        // returns a blank 200 without calling proceed.
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().close()
        return seen!!.headers
    }

    @Test
    fun tokenHeaderOnlyWhenSignedInAndOnlyOnTheTokenClient() {
        assertNull(headers(HeaderInterceptor())["token"])
        AuthController.Instance().login("t1", "U0000001")
        assertEquals("t1", headers(HeaderInterceptor())["token"])
        assertEquals("4.7.22", headers(HeaderInterceptor())["version"])
        // Even while signed in, the no-token interceptor sends no token.
        assertNull(headers(HeaderNoTokenInterceptor())["token"])
    }
}
