package app.net

import android.app.Application
import app.api.AppError
import app.api.RetrofitClient
import app.net.interceptor.AuthInterceptor
import app.net.interceptor.DeviceHeaderInterceptor
import app.session.UserSession
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.zalmeza.sanaig.TestServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A1 J26: a call carries the auth and device headers and its per-call timeout; a server error reaches the caller as the app's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpPlumbingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Before
    fun stores() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        Utils.init(RuntimeEnvironment.getApplication())
    }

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
        assertEquals(30_000, readTimeout)
        assertNull(request.header("READ_TIMEOUT"))
        // The app's own client reaches an endpoint that needs the token.
        assertFalse(RetrofitClient.yiliaoApi.getVipInfo().blockingGet().isVip)
    }

    @Test
    fun serverErrorBecomesTheAppsError() {
        val api = RetrofitClient.yiliaoApi
        api.getSmsCaptcha("13800000002", null).blockingGet()
        val error = try {
            api.loginSms("13800000002", "wrong", null).blockingGet()
            null
        } catch (e: Throwable) {
            AppError.from(e)
        }
        assertEquals("验证码输入错误，请重新输入", error!!.message)
        UserSession.store!!.encode("kAccessToken", "")
        val unauthorized = try {
            api.getVipInfo().blockingGet()
            null
        } catch (e: Throwable) {
            AppError.from(e)
        }
        assertTrue(unauthorized is AppError.UnauthorizedError)
    }
}
