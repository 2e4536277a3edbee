package com.example.dangerouscargodriver

import android.os.Looper
import androidx.core.content.FileProvider
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.net.NetworkApi
import com.orhanobut.logger.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Starts a fresh server stand-in and points the app's base-URL setting at it. Also empties FileProvider's
 * static cache of roots, which would otherwise keep the data dir of the first test that used it.
 */
fun startServer(): StubServer {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    return StubServer.start().also { NetworkApi.baseUrl = it.baseUrl }
}

/**
 * Ends a test: waits until the app's calls to this machine have ended and their replies have run on the
 * main looper, so that none lands in the next test, then frees the port. A call that gets no answer ends
 * only at the client's 15 s connect and 15 s read timeouts, so the wait allows for both. Also drops the
 * log adapter that each test's BaseApplication adds to the JVM-wide Logger.
 */
fun StubServer.stopAfterCalls() {
    idleUntil("calls to end", 30_000, ::callsEnded)
    Logger.clearLogAdapters()
    stop()
}

/** True when no call of the app to this machine runs and the main looper has nothing left to run. */
fun callsEnded() = Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http://127.0.0.1") } &&
    shadowOf(Looper.getMainLooper()).isIdle

/** Signs in through the server's login endpoint, as LoginActivity does, and keeps the token. */
fun signIn(phone: String, password: String = "123456") = runBlocking {
    val body = """{"phone":"$phone","password":"$password"}""".toRequestBody("application/json".toMediaType())
    val data = NetworkApi.noTokenApi.login(body).data!!
    AuthController.Instance().login(data.token, data.user_account_no)
}

/** Runs the main looper until [cond] holds (network replies arrive on other threads). */
fun idleUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}
