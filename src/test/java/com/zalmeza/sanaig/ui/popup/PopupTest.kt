/*
 * Opens each pop-up activity through its ARouter path, as its callers do, and checks its texts,
 * buttons and what they start. Before each test a woman's account is signed in. open() navigates
 * to the path, takes the queued intent, checks its class and builds the activity; tap() clicks a
 * view and idles. The tests cover the real-name pop-up with and without extras, and the
 * real-people pop-up started for result. They also cover that pop-up's close button, and the
 * under-age pop-up, which a tap beside it does not close.
 */
package com.zalmeza.sanaig.ui.popup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.AppSettings
import app.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BasePopupView
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthActivity
import com.zalmeza.sanaig.ui.setting.WebCommonActivity
import StringUtil.AppConfig
import com.alibaba.android.arouter.facade.Postcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next(): Intent? = shadowOf(context).nextStartedActivity

    @Before
    fun signedIn() {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn("13900001301")
    }

    /** Opens the pop-up screen of [path] the way its callers do (the router). */
    private fun <T : Activity> open(type: Class<T>, path: String, extras: Postcard.() -> Unit = {}): T {
        // Navigation with no context only queues a start on the application, which next() then
        // takes.
        ARouter.getInstance().build(path).apply(extras).navigation()
        val intent = next()!!
        assertEquals(type.name, intent.component!!.className)
        // The idle after setup runs work the pop-up posted, so its texts are in place when the
        // test reads them.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun realNamePopupShowsItsExtrasAndConfirmOpensRealNameAuth() {
        val popup = open(RealNameAuthPopupActivity::class.java, "/app/popup/real-name") {
            withString("title", "需要实名认证")
            withString("content", "提现前请先完成实名认证")
        }
        // Both extras appear, as the pop-up's title and its content.
        assertTrue(Screens.texts(popup).containsAll(listOf("需要实名认证", "提现前请先完成实名认证", "取消", "去认证")))

        tap(popup, R.id.tv_confirm)
        // Confirm starts RealNameAuthActivity and finishes the pop-up.
        assertEquals(RealNameAuthActivity::class.java.name, next()!!.component!!.className)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun realNamePopupWithoutExtrasShowsDefaultsAndCancelCloses() {
        val popup = open(RealNameAuthPopupActivity::class.java, "/app/popup/real-name")
        // With no extras, the default title and message are shown.
        assertTrue(Screens.texts(popup).containsAll(listOf("提示", "进行下一步操作前，请先完成实名认证")))

        tap(popup, R.id.tv_cancel)
        // Cancel starts nothing.
        assertNull(next())
        assertTrue(popup.isFinishing)
    }

    @Test
    fun realPeoplePopupOpensRealPeopleAuthForResultAndClosesOnSuccess() {
        val popup = open(RealPeopleAuthPopupActivity::class.java, "/app/popup/real-people")
        // The signed-in account is a woman.
        assertTrue(Screens.texts(popup).containsAll(listOf("真人认证", "完成真人认证，让更多人信任你，获得更多推荐")))
        // After this first opening, the count kept in the session store is 1.
        assertEquals(1, UserSession.store!!.getInt("kRealPeoplePopupCount", 0))

        tap(popup, R.id.layout_auth_button)
        // The auth screen is started for result, so it sits in the pop-up's for-result queue and
        // not in the application's.
        val auth = shadowOf(popup).nextStartedActivityForResult
        assertEquals(RealPeopleAuthActivity::class.java.name, auth.intent.component!!.className)
        // Backing out of the auth screen leaves the pop-up up; a finished auth closes it.
        shadowOf(popup).receiveResult(auth.intent, Activity.RESULT_CANCELED, null)
        // The cancelled result is sent first, so it is checked while the pop-up is still open.
        assertFalse(popup.isFinishing)
        shadowOf(popup).receiveResult(auth.intent, Activity.RESULT_OK, null)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun realPeoplePopupClosesFromItsCloseButton() {
        val popup = open(RealPeopleAuthPopupActivity::class.java, "/app/popup/real-people")
        // The close icon starts nothing and finishes the pop-up.
        tap(popup, R.id.iv_quit)
        assertNull(next())
        assertTrue(popup.isFinishing)
    }

    @Test
    fun underAgePopupShowsTheRulesAndOnlyItsButtonClosesIt() {
        val popup = open(UnderAgePopupActivity::class.java, "/app/popup/under-age")
        assertTrue(Screens.texts(popup).containsAll(listOf("未成年人提示", "本平台禁止未满18周岁的未成年人注册使用，若你是未成年人，请退出应用。", "查看规则")))
        // The under-age pop-up hides its cancel button.
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_cancel).visibility)

        // A tap beside the pop-up does not close it.
        val decor = popup.window.decorView as android.view.ViewGroup
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().single().performClick()
        // A click on the XPopup view itself stands for a tap outside the pop-up's content; the
        // idle lets any dismissal run.
        idle()
        assertFalse(popup.isFinishing)

        tap(popup, R.id.tv_confirm)
        val rules = next()!!
        assertEquals(WebCommonActivity::class.java.name, rules.component!!.className)
        // The rules button opens the web screen on the user policy address from AppConfig, passed
        // as the url extra.
        assertEquals(AppConfig.USER_POLICY_URL, rules.getStringExtra("url"))
        assertTrue(popup.isFinishing)
    }
}
