/*
 * Tests run against the test server that ServerTest provides, and each one signs in its own phone
 * number. Each test triggers the app's own navigation, takes the started intent from
 * LoginScreens.nextStarted and builds that activity with Robolectric. The tests then read the
 * single pop-up attached to the decor view, the last toast, the activity result, and the signed-in
 * account's wallet on the server, locking on `state`. `controller` is set only by
 * chargePopupAfterGreeting, so any newIntent call must come after that helper.
 */
package com.zalmeza.sanaig.ui.charge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.AlipayCashier
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.profile.presentation.HittingErrorHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The charge pop-up a greeting without coins opens, and lifting the daily recharge limit. */
@RunWith(RobolectricTestRunner::class)
class ChargePopupTest : ServerTest() {
    /**
     * A getter, not a stored value, so each read returns whatever state object TestServer.server
     * holds at that moment.
     */
    private val state get() = TestServer.server.state

    /** A signed-in account, logged in to IM as the app does after a login. */
    private fun signedIn(number: String): UserInfo {
        // IM login works on the current account, so it has to run after Accounts.signIn.
        ImSessions.consent()
        val me = Accounts.signIn(number)
        ImSessions.logInCurrent()
        return me
    }

    /**
     * Looks up the wallet by the id of the account that the session's access token maps to on the
     * server; the `!!` fails the test if no one is signed in.
     */
    private fun wallet() = synchronized(state) { state.money.wallet(state.accountsByToken[UserSession.accessToken]!!.id) }

    private fun popup(activity: Activity): BasePopupView {
        val decor = activity.window.decorView as ViewGroup
        // `single()` throws when no pop-up, or more than one, is attached to the decor view, so
        // every caller also checks that exactly one pop-up is showing.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().single()
    }

    /**
     * Reading this before chargePopupAfterGreeting has run throws, because it is a lateinit.
     */
    private lateinit var controller: ActivityController<ChargePopupActivity>

    /** The greeting failed with 20002 (too few coins): its handler opens the charge pop-up for the greeted one's [imId]. */
    private fun chargePopupAfterGreeting(imId: String): ChargePopupActivity {
        HittingErrorHandler(mutableMapOf(), imId).invoke(20002)
        val intent = LoginScreens.nextStarted(ChargePopupActivity::class.java.name)!!
        // `setup()` drives the activity through create, start and resume, so the pop-up is
        // attached before the caller looks for it.
        controller = Robolectric.buildActivity(ChargePopupActivity::class.java, intent).setup()
        val activity = controller.get()
        // The balance line shows only once the wallet has loaded, and it reads zero coins for a
        // fresh account.
        ImSessions.waitUntil { Screens.texts(activity).contains("当前余额：0金币") }
        return activity
    }

    @Test
    fun chargePopupPaysTheSelectedChargeAndTellsTheGreetedOne() {
        val me = signedIn("13900002101")
        // The IM stand-in hands custom notifications to the account logged in here, so this account plays the greeted one.
        val notified = ArrayList<CustomNotification>()
        // The observer adds every custom notification to `notified`, which the final assertion
        // expects to hold exactly one.
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(Observer { notified.add(it) }, true)
        // A greeting to another user opened the pop-up; one to this account reaches it again (single top).
        val activity = chargePopupAfterGreeting("bnother1")
        // A second greeting failure, this time aimed at this account's own IM id, starts
        // ChargePopupActivity again.
        HittingErrorHandler(mutableMapOf(), me.user.imId!!).invoke(20002)
        // `newIntent` hands the new intent to the existing activity instead of building a second
        // one.
        controller.newIntent(LoginScreens.nextStarted(ChargePopupActivity::class.java.name)!!)
        ImSessions.idle()
        assertTrue(Screens.texts(activity).contains("金币不足，请充值"))
        // The short list: the three smallest charges.
        assertEquals(listOf("c1", "c2", "c3"), (popup(activity) as ChargePopupView).chargeList.map { it.id })

        // This is armed before the click so that the payment the click starts succeeds; the
        // cancelled test below leaves it out.
        AlipayCashier.paysNext()
        activity.findViewById<View>(R.id.button_alipay).performClick()
        ImSessions.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("充值成功", ImSessions.lastToast())
        // The pre-selected charge (the second) was bought.
        assertEquals(BigDecimal("330"), synchronized(state) { wallet().coins })
        // The greeted account receives a single notification, and the `id` field of its JSON
        // content is 2.
        assertEquals(2, JSONObject(notified.single().content).getInt("id"))
    }

    @Test
    fun cancelledAlipayClosesThePopupUnpaid() {
        val me = signedIn("13900002102")
        val activity = chargePopupAfterGreeting(me.user.imId!!)
        // With no successful payment armed, this click ends in a cancelled payment.
        activity.findViewById<View>(R.id.button_alipay).performClick()
        ImSessions.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.error_alipay_pay), ImSessions.lastToast())
        // The wallet stays at zero coins.
        assertEquals(BigDecimal.ZERO, synchronized(state) { wallet().coins })
    }

    @Test
    fun unlockRechargeLimitCountsDownThenSendsTheAgreementAndLiftsTheLimit() {
        signedIn("13900002103")
        // ARouter navigates by path, and the resulting start is read back through
        // LoginScreens.nextStarted.
        ARouter.getInstance().build("/app/popup/unlock-recharge").navigation()
        val intent = LoginScreens.nextStarted(UnlockRechargeActivity::class.java.name)!!
        val activity = Robolectric.buildActivity(UnlockRechargeActivity::class.java, intent).setup().get()
        ImSessions.idle()
        assertTrue(Screens.texts(activity).contains("要继续充值，请点击确认"))
        val confirm = (popup(activity) as UnlockReChargeLimitPopupView).confirmTextView
        // The confirm button starts disabled while the countdown runs.
        assertFalse(confirm.isEnabled)

        // Advancing the main looper by three seconds runs the countdown's delayed steps, after
        // which the button is enabled and reads "确认".
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(confirm.isEnabled)
        assertEquals("确认", confirm.text.toString())
        confirm.performClick()
        ImSessions.waitUntil { activity.isFinishing }
        assertTrue(synchronized(state) { wallet().rechargeLimitLifted })
        // Confirming sends the agreement as an IM message to bnulm1, and that message starts with
        // "确认。".
        assertTrue(ImSessions.messages("bnulm1").single().content.startsWith("确认。"))
    }
}
