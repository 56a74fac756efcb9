/*
 * Drives the login pages under Robolectric against the test server that ServerTest provides. Each
 * test clears the session, opens LoginActivity through LoginScreens, requests an SMS code for a
 * phone number, waits for VerifyCodeFragment and types the code the server recorded. It then
 * checks three things: which fragment comes next, what the server's state holds and what
 * UserSession stored. The steps must run in that order, because each wait* call blocks until the
 * fragment that the previous action leads to is on top.
 */
package com.zalmeza.sanaig.ui.login

import android.os.Looper
import app.session.UserSession
import com.netease.nimlib.sdk.NIMClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.ui.login.LoginScreens.idleUntil
import com.zalmeza.sanaig.ui.login.LoginScreens.requestCode
import com.zalmeza.sanaig.ui.login.LoginScreens.typeCode
import com.zalmeza.sanaig.ui.login.LoginScreens.waitFor
import com.zalmeza.sanaig.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A phone number gets an SMS code, the code logs in, and a finished account goes home. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest : ServerTest() {
    /** Each test starts as a fresh install: no one is logged in. */
    @Before
    fun loggedOut() {
        // clearAll empties the whole store, so no token, IM token or cached user info is left from
        // another test.
        UserSession.store!!.clearAll()
    }

    /**
     * Returns the code the server recorded for number, or null if none was requested, and reads it
     * under the lock on the server's state object.
     */
    private fun codeSentTo(number: String): String? =
        synchronized(TestServer.server.state) { TestServer.server.state.smsCodes[number] }

    @Test
    fun numberWithTickedBoxGetsCodeAndTheCodeLogsIn() {
        val activity = LoginScreens.open()
        val home = waitFor<LoginHomeFragment>(activity)
        // requestCode ticks the agreement box unless tick = false is passed, then sends the
        // request for this number.
        requestCode(home, "13800000601")
        val verify = waitFor<VerifyCodeFragment>(activity)
        // The code page repeats the number the code went to, so a mix-up between requests would
        // show here.
        assertTrue(verify.binding!!.textView.text.contains("13800000601"))

        // Accounts.smsCode gives the code the server holds for this number, so the real verify
        // request is made.
        typeCode(verify, Accounts.smsCode("13800000601"))
        // A new number is a new account, which goes on to its basic profile.
        waitFor<BasicInfoFragment>(activity)
        val store = UserSession.store!!
        // The tokens are read by their stored keys, so these key strings must match what the
        // session writes.
        val token = store.decodeString("kAccessToken")!!
        // The stored token must map to the server account created for this very number.
        assertEquals("13800000601", TestServer.server.state.accountsByToken[token]!!.phoneNumber)
        assertEquals(TestServer.server.state.accountsByToken[token]!!.imToken, store.decodeString("kImToken"))
        // A new account is at PROFILE_REQUIRED, which is why BasicInfoFragment came next rather
        // than home.
        assertEquals(UserStage.PROFILE_REQUIRED, UserSession.userInfo!!.user.stage)
        // The cached user info must belong to the signed-in user id.
        assertTrue(store.decodeString("kUserInfo")!!.contains(UserSession.userId))
    }

    @Test
    fun malformedNumberOrUntickedBoxIsRefused() {
        val activity = LoginScreens.open()
        val home = waitFor<LoginHomeFragment>(activity)
        val b = home.binding!!

        // Cases: ten digits, a second digit of 2, five digits, and a leading 2. Each must keep the
        // button off, and the number is the assertion message so a failure names the case.
        for (bad in listOf("1380000060", "12800000002", "10086", "23800000002")) {
            b.inputText.setText(bad)
            assertFalse(bad, b.actionButton.isEnabled)
        }
        // A well-formed eleven-digit number enables the button before the box is ticked, because
        // the box is only checked on tap.
        b.inputText.setText("13800000602")
        assertTrue(b.actionButton.isEnabled)

        // The toast, the missing server code and the unchanged page together show that no request
        // left the app.
        requestCode(home, "13800000602", tick = false)
        // Runs the pending main-looper work so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", LoginScreens.lastToast())
        assertNull(codeSentTo("13800000602"))
        assertTrue(LoginScreens.top(activity) is LoginHomeFragment)
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndResendComesAfterSixtySeconds() {
        val activity = LoginScreens.open()
        requestCode(waitFor(activity), "13800000603")
        val verify = waitFor<VerifyCodeFragment>(activity)
        val resend = verify.binding!!.firstButton
        assertFalse(resend.isEnabled)

        val code = Accounts.smsCode("13800000603")
        // If the real code is 0000, 1111 is typed instead, so the typed code always differs from
        // the real one.
        typeCode(verify, if (code == "0000") "1111" else "0000")
        idleUntil { LoginScreens.texts(activity).contains("验证码输入错误，请重新输入") }
        // A failed verify stores no access token.
        assertTrue(UserSession.accessToken.isEmpty())
        assertTrue(LoginScreens.top(activity) is VerifyCodeFragment)
        // A wrong code does not bring resend forward.
        assertFalse(resend.isEnabled)

        // The countdown starts from the code request: at 59 seconds the button is still off, and
        // one more second enables it, which pins the length at 60.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS)
        assertFalse(resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(resend.isEnabled)
        assertEquals(activity.getString(R.string.login_resend_code), resend.text.toString())

        // The old code is removed so that the wait below ends only once the resend has reached the
        // server.
        synchronized(TestServer.server.state) { TestServer.server.state.smsCodes.remove("13800000603") }
        resend.performClick()
        idleUntil { codeSentTo("13800000603") != null }
        // The countdown starts again once the app has the server's answer.
        idleUntil { resend.text.endsWith("秒后重新发送") }
        // Thirty seconds into the new countdown the button is still off and still counting.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        assertFalse(resend.isEnabled)
        assertTrue(resend.text.endsWith("秒后重新发送"))
        // The resent code is accepted, so the resend issued a valid new code.
        typeCode(verify, Accounts.smsCode("13800000603"))
        waitFor<BasicInfoFragment>(activity)
    }

    @Test
    fun backOnTheCodePageReturnsToThePhonePage() {
        val activity = LoginScreens.open()
        val home = waitFor<LoginHomeFragment>(activity)
        requestCode(home, "13800000605")
        waitFor<VerifyCodeFragment>(activity).binding!!.secondButton.performClick()
        idleUntil { LoginScreens.top(activity) is LoginHomeFragment }
        // assertSame shows the same fragment instance came back, not a new one, and it is resumed
        // again.
        assertSame(home, LoginScreens.top(activity))
        assertTrue(home.isVisible && home.isResumed)

        // Another number goes on from there.
        requestCode(home, "13800000606")
        val verify = waitFor<VerifyCodeFragment>(activity)
        assertTrue(verify.binding!!.textView.text.contains("13800000606"))
        typeCode(verify, Accounts.smsCode("13800000606"))
        waitFor<BasicInfoFragment>(activity)
        // The access token now belongs to the second number's account.
        assertEquals("13800000606", TestServer.server.state.accountsByToken[UserSession.accessToken]!!.phoneNumber)
    }

    @Test
    fun finishedAccountLogsIntoImAndGoesHome() {
        // Creates the account on the server; clearing the store then logs the app out while the
        // server keeps the account.
        val user = Accounts.signIn("13800000604").user
        UserSession.store!!.clearAll()
        var completed: Any? = null
        // observeForever needs no lifecycle owner, so the event is caught with no screen
        // observing.
        LiveEventBus.get<Any>("LoginCompletedEvent").observeForever { completed = it }

        val activity = LoginScreens.open()
        requestCode(waitFor(activity), "13800000604")
        typeCode(waitFor(activity), Accounts.smsCode("13800000604"))
        // Both must happen: the bus event, and the IM login under this user's imId.
        idleUntil { completed != null && NIMClient.getCurrentAccount() == user.imId }

        // The event carries a map that says the user is not new and the method was sms.
        assertEquals(mapOf("LoginNewUser" to false, "LoginMethod" to "sms"), completed)
        assertEquals(MainActivity::class.java.name, LoginScreens.nextStarted(MainActivity::class.java.name)?.component?.className)
    }
}
