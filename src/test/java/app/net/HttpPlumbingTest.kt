/*
 * Tests the app's HTTP stack against the in-process test server. They cover the interceptors that
 * add auth and device headers, a per-request READ_TIMEOUT header becoming the chain's read
 * timeout, conversion of failures by AppError.from, and FileRepository's upload. Tests that need a
 * session first log in by SMS, reading the code the server recorded, and store the token in
 * UserSession.
 */
package app.net

import app.api.AppError
import app.api.FileRepository
import app.api.RetrofitClient
import app.net.interceptor.AuthInterceptor
import app.net.interceptor.DeviceHeaderInterceptor
import app.session.UserSession
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A call carries the auth and device headers and its per-call timeout; a server error reaches
 * the caller as the app's error. A file goes through upload URL, upload and confirm.
 */
@RunWith(RobolectricTestRunner::class)
class HttpPlumbingTest : ServerTest() {
    /**
     * Requests a captcha, reads its code from the server state under the state's lock, then logs
     * in with it. Storing the token under kAccessToken and the user info makes later calls carry
     * the session.
     */
    private fun logIn(number: String) {
        val api = RetrofitClient.yiliaoApi
        api.getSmsCaptcha(number, null).blockingGet()
        val code = synchronized(TestServer.server.state) { TestServer.server.state.smsCodes[number]!! }
        val info = api.loginSms(number, code, null).blockingGet()
        UserSession.store!!.encode("kAccessToken", info.accessToken)
        UserSession.userInfo = info
    }

    @Test
    fun callCarriesHeadersAndItsOwnTimeout() {
        logIn("13800000001")
        var seen: Request? = null
        var readTimeout = 0
        // A fresh client built from the app's builder plus the two app interceptors. The network
        // interceptor runs after them, so it sees the final request and the timeout actually in
        // effect.
        val client = RetrofitClient.createOkHttpBuilder()
            .addInterceptor(DeviceHeaderInterceptor())
            .addInterceptor(AuthInterceptor())
            .addNetworkInterceptor { chain ->
                seen = chain.request()
                readTimeout = chain.readTimeoutMillis()
                chain.proceed(chain.request())
            }
            .build()
        val response = client.newCall(
            Request.Builder().url(TestServer.server.baseUrl + "v1/account/vp").header("READ_TIMEOUT", "30").build()
        ).execute()
        assertEquals(200, response.code)
        val request = seen!!
        assertEquals("Bearer " + UserSession.accessToken, request.header("Authorization"))
        assertEquals(UserSession.userId, request.header("X-UID"))
        assertTrue(request.header("X-UDID")!!.isNotEmpty())
        assertTrue(request.header("User-Agent")!!.startsWith("Sanaig/"))
        // The header value 30 became a read timeout of 30 000 milliseconds, and the header itself
        // was not sent on.
        assertEquals(30_000, readTimeout)
        assertNull(request.header("READ_TIMEOUT"))
        // The app's own client reaches an endpoint that needs the token.
        assertFalse(RetrofitClient.yiliaoApi.getVipInfo().blockingGet().isVip)
    }

    @Test
    fun serverErrorBecomesTheAppsError() {
        val api = RetrofitClient.yiliaoApi
        api.getSmsCaptcha("13800000002", null).blockingGet()
        // The wrong code makes the server refuse the login; AppError.from turns the thrown
        // exception into the app's error, which carries the server's message.
        val error = try {
            api.loginSms("13800000002", "wrong", null).blockingGet()
            null
        } catch (e: Throwable) {
            AppError.from(e)
        }
        assertEquals("验证码输入错误，请重新输入", error!!.message)
        // Clearing the stored token makes the next call go out without a session, which
        // AppError.from maps to UnauthorizedError.
        UserSession.store!!.encode("kAccessToken", "")
        val unauthorized = try {
            api.getVipInfo().blockingGet()
            null
        } catch (e: Throwable) {
            AppError.from(e)
        }
        assertTrue(unauthorized is AppError.UnauthorizedError)
    }

    @Test
    fun fileGoesThroughUploadUrlPostAndConfirm() {
        logIn("13800000003")
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // blockingGet returns only after the whole sequence of upload URL, upload and confirm; the
        // stored name keeps the extension of the image/png type.
        val uploaded = FileRepository().uploadFile("image/png", bytes.toRequestBody()).blockingGet()
        assertTrue(uploaded.fileName.endsWith(".png"))
        val stored = synchronized(TestServer.server.state) { TestServer.server.state.files[uploaded.fileName]!! }
        assertTrue(stored.confirmed)
        assertEquals(UserSession.userId, stored.ownerId)
        // A plain client with no app interceptors downloads the returned URL to check that the
        // stored bytes match.
        val fetched = okhttp3.OkHttpClient().newCall(Request.Builder().url(uploaded.url!!).build()).execute()
        assertTrue(fetched.body!!.bytes().contentEquals(bytes))
    }
}
