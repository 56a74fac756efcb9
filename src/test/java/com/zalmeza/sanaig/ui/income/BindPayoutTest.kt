/*
 * Each test opens the income home for a real-named female account and taps a bind row. It then
 * starts the bind activity from the captured intent, presses bind and confirms the dialog, after
 * which the external app's auth answer decides the outcome. Results are checked in three places:
 * on the bind screen (whether it finishes, and its result code), in the server wallet through
 * IncomeScreens.wallet, and on the home's status row. The status row updates only after the home
 * has received the result for the intent that bindFrom returned, so bindFrom hands that intent
 * back to the caller.
 */
package com.zalmeza.sanaig.ui.income

import android.app.Activity
import android.os.Looper
import android.view.View
import app.session.UserSession
import com.alipay.sdk.app.AlipayUser
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.app.App
import org.robolectric.RuntimeEnvironment
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.IncomeScreens.text
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.WechatApp
import com.zalmeza.sanaig.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Binding the Alipay and WeChat accounts that withdrawals are paid to. */
@RunWith(RobolectricTestRunner::class)
class BindPayoutTest : ServerTest() {
    /** Opens the bind screen that the income home's row [row] starts, and confirms the pop-up of its bind button. */
    private fun <A : Activity> bindFrom(home: InComeActivity, row: Int, type: Class<A>): Pair<A, android.content.Intent> {
        // Waiting for the real-name status to read 张三 makes sure the home has loaded the account
        // before the row is tapped.
        LoginScreens.idleUntil { text(home, R.id.tv_real_name_status) == "张三" }
        home.findViewById<View>(row).performClick()
        val intent = LoginScreens.nextStarted()!!
        val screen = IncomeScreens.start(type, intent)
        screen.findViewById<View>(R.id.button_bind).performClick()
        // The confirmation dialog names the ID holder the account will be bound to.
        assertTrue(LoginScreens.texts(screen).any { it.contains("绑定的身份证是 张三") })
        // Taps the dialog button whose label is this string resource.
        LoginScreens.tap(screen, screen.getString(2131820783))
        return screen to intent
    }

    @Test
    fun alipayCancelledBindsNothingApprovedBinds() {
        val number = "13900001931"
        val home = IncomeScreens.open(number, Gender.FEMALE, realNamed = true)
        // The auth-request count before binding, so that the wait below can detect a new request.
        val asked = AlipayUser.asked()
        val (screen, intent) = bindFrom(home, R.id.tv_bind_alipay, BindAlipayActivity::class.java)
        // The stand-in Alipay app answers "cancelled": the screen stays, nothing is bound.
        LoginScreens.idleUntil { AlipayUser.asked() > asked }
        // Idling the main looper lets the cancelled answer be handled before the screen and wallet
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        IncomeScreens.wallet(number) { assertNull(it.alipayUid) }

        // The next Alipay auth is approved with this uid and auth code.
        AlipayUser.approvesNextAuth("2088000000031", "auth-31")
        screen.findViewById<View>(R.id.button_bind).performClick()
        LoginScreens.tap(screen, screen.getString(2131820783))
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        IncomeScreens.wallet(number) { assertEquals("2088000000031", it.alipayUid) }
        // Hands the bind screen's OK result to the home for the intent that started it, after
        // which the home refreshes the status row; the expected label ends with the last four
        // digits of the uid, 0031.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null)
        LoginScreens.idleUntil { text(home, R.id.tv_bind_alipay_status) == "支付宝用户0031" }
    }

    @Test
    fun wechatWithoutTheAppToastsAndWithItBindsTheReturnedCode() {
        val number = "13900001932"
        val home = IncomeScreens.open(number, Gender.FEMALE, realNamed = true)
        val token = UserSession.accessToken
        // The application started before the test agreed to the policy: the agreement starts the WeChat SDK.
        // (The event itself would also reach the earlier tests' applications, which observe it for ever.)
        App::class.java.getDeclaredMethod("startConsentedServices").apply { isAccessible = true }.invoke(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        // The WeChat app is not installed yet, so binding only shows the install toast.
        val (missing, _) = bindFrom(home, R.id.tv_bind_wechat, BindWechatActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(missing.getString(R.string.wx_auth_need_install_out), LoginScreens.lastToast())
        // The first bind screen is finished before a second one is opened from the same row.
        missing.finish()

        WechatApp.install()
        val (screen, intent) = bindFrom(home, R.id.tv_bind_wechat, BindWechatActivity::class.java)
        // The next started intent is the request to WeChat, and its `_wxapi_command_type` extra is
        // COMMAND_SENDAUTH.
        val request = LoginScreens.nextStarted()!!
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, request.getIntExtra("_wxapi_command_type", 0))
        // A successful SendAuth response, carrying the code wx-bind-1932, is delivered through
        // WXEntryActivity.
        WechatApp.answers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-bind-1932"; state = "sanaig" }, WXEntryActivity::class.java)
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        IncomeScreens.wallet(number) { assertEquals("wx-bind-1932", it.wechatAuthCode) }
        // The code bound the account; it logged no one in.
        assertEquals(token, UserSession.accessToken)
        // The server maps no account to this WeChat code.
        assertNull(TestServer.server.state.accountsByWechatCode["wx-bind-1932"])
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null)
        // The label ends with the last four digits of the code, 1932.
        LoginScreens.idleUntil { text(home, R.id.tv_bind_wechat_status) == "微信用户1932" }
    }
}
