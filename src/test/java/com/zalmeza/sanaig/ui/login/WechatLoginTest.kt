/*
 * Tests WeChat sign-in, with WechatApp standing in for the WeChat app around the open SDK. An auth
 * response is delivered to WXEntryActivity, which posts the auth code on the WechatLoginSuccess
 * bus. The login page logs in with that code on the test server, and for an account with no phone
 * it switches LoginHomeFragment to its BindPhone mode. Binding then reuses the request-code and
 * type-code steps of phone login. loginWithWechat bundles the first part and returns the activity
 * and the bind page, and every test starts logged out.
 */
package com.zalmeza.sanaig.ui.login

import android.os.Looper
import android.view.View
import app.session.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.WechatApp
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import com.zalmeza.sanaig.ui.login.LoginScreens.requestCode
import com.zalmeza.sanaig.ui.login.LoginScreens.typeCode
import com.zalmeza.sanaig.ui.login.LoginScreens.waitFor
import com.zalmeza.sanaig.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat login through the WeChat SDK, its callback activity, and binding a phone number. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest : ServerTest() {
    @Before
    fun loggedOut() {
        UserSession.store!!.clearAll()
    }

    /**
     * Makes WeChat appear installed, so the SDK sends its request instead of the app showing the
     * not-installed toast.
     */
    private fun installWechat() = WechatApp.install()

    /**
     * Delivers resp to a new WXEntryActivity, as the WeChat app would after auth, and returns that
     * activity.
     */
    private fun wechatAnswers(resp: BaseResp): WXEntryActivity = WechatApp.answers(resp, WXEntryActivity::class.java)

    /**
     * ERR_OK marks an approved auth, and code is what the test server turns into an account.
     */
    private fun okAuth(code: String) = SendAuth.Resp().apply {
        errCode = BaseResp.ErrCode.ERR_OK
        this.code = code
        state = "demoapp"
    }

    private fun loginWithWechat(code: String): Pair<LoginActivity, LoginHomeFragment> {
        val activity = LoginScreens.open()
        waitFor<LoginHomeFragment>(activity)
        wechatAnswers(okAuth(code))
        // source BindPhone marks the home fragment shown for binding; as? is used because another
        // fragment may be on top while waiting.
        idleUntil { (LoginScreens.top(activity) as? LoginHomeFragment)?.source == "BindPhone" }
        return activity to LoginScreens.top(activity) as LoginHomeFragment
    }

    @Test
    fun wechatButtonAsksWechatForAnAuthCode() {
        installWechat()
        val activity = LoginScreens.open()
        val b = waitFor<LoginHomeFragment>(activity).binding!!
        // The box must be ticked first, otherwise the button only shows the agreement toast (see
        // the next test).
        b.checkBox.performClick()
        b.imageButton.performClick()

        // The SDK starts WeChat by intent; its package, command type and scope show an auth
        // request for user info.
        val request = LoginScreens.nextStarted()!!
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, request.getIntExtra("_wxapi_command_type", 0))
        // SendAuth.Req is rebuilt from the intent's extras to read the scope back.
        assertEquals("snsapi_userinfo", SendAuth.Req(request.extras).scope)
    }

    @Test
    fun wechatButtonWithoutWechatOrWithoutTheBoxTicked() {
        val activity = LoginScreens.open()
        val b = waitFor<LoginHomeFragment>(activity).binding!!
        // The box is checked before whether WeChat is installed, so the agreement toast comes
        // first.
        b.imageButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", LoginScreens.lastToast())

        b.checkBox.performClick()
        b.imageButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the box ticked but WeChat absent, the not-installed toast shows and nothing is
        // started.
        assertEquals("未安装微信", LoginScreens.lastToast())
        assertNull(LoginScreens.nextStarted())
    }

    @Test
    fun okAuthResponsePostsTheCodeWhichLogsInThroughTheServer() {
        var posted: String? = null
        // The key must match the one WXEntryActivity posts to.
        LiveEventBus.get("WechatLoginSuccess", String::class.java).observeForever { posted = it }
        val activity = LoginScreens.open()
        waitFor<LoginHomeFragment>(activity)
        val entry = wechatAnswers(okAuth("wx-login-1"))
        // Checked with no idle in between, so the code is posted during answers itself.
        assertEquals("wx-login-1", posted)
        // The entry activity finishes once it has handed the response on.
        assertTrue(entry.isFinishing)

        // An unknown WeChat user is a new account that still needs a phone number.
        idleUntil { (LoginScreens.top(activity) as? LoginHomeFragment)?.source == "BindPhone" }
        // The server made an account for this code, and the app's token belongs to that account.
        val account = TestServer.server.state.accountsByWechatCode["wx-login-1"]!!
        assertEquals(account, TestServer.server.state.accountsByToken[UserSession.accessToken])
        val b = (LoginScreens.top(activity) as LoginHomeFragment).binding!!
        // The bind page shows its own title and hides the WeChat button.
        assertEquals("绑定手机号", b.secondTextView.text.toString())
        assertEquals(View.GONE, b.imageButton.visibility)
    }

    @Test
    fun errorResponseShowsTheAppsError() {
        var posted: String? = null
        LiveEventBus.get("WechatLoginSuccess", String::class.java).observeForever { posted = it }
        LoginScreens.open()
        // A denied auth carries no code.
        val entry = wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("微信登录出现错误，请重试", LoginScreens.lastToast())
        assertTrue(entry.isFinishing)
        // Nothing is posted for a failed auth, so no server login starts.
        assertNull(posted)
    }

    @Test
    fun wechatAccountWithoutPhoneBindsOne() {
        val (activity, bind) = loginWithWechat("wx-login-2")
        // The bind page needs no agreement box.
        requestCode(bind, "13800000611", tick = false)
        // The bind uses the same verify page and code flow as phone login.
        typeCode(waitFor(activity), Accounts.smsCode("13800000611"))

        val basic = waitFor<BasicInfoFragment>(activity)
        val account = TestServer.server.state.accountsByWechatCode["wx-login-2"]!!
        // The phone is written on the WeChat account, and the phone index points at that same
        // account.
        assertEquals("13800000611", account.phoneNumber)
        assertEquals(account, TestServer.server.state.accountsByPhone["13800000611"])
        // The profile page starts from the WeChat name.
        assertEquals(account.userName, basic.binding!!.inputText.text.toString())
    }

    @Test
    fun numberOfAnotherAccountIsNotBound() {
        // The number first belongs to a phone account; clearing the store makes the WeChat login
        // start logged out.
        Accounts.signIn("13800000612")
        UserSession.store!!.clearAll()
        val (activity, bind) = loginWithWechat("wx-login-3")
        requestCode(bind, "13800000612", tick = false)
        typeCode(waitFor(activity), Accounts.smsCode("13800000612"))
        // The server's conflict error shows on the code page.
        idleUntil { LoginScreens.texts(activity).contains("手机号已经被其他账号绑定") }
        // The WeChat account is left without a phone.
        assertNull(TestServer.server.state.accountsByWechatCode["wx-login-3"]!!.phoneNumber)
        assertTrue(LoginScreens.top(activity) is VerifyCodeFragment)
    }
}
