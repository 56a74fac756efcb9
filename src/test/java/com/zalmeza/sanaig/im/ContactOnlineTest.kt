package com.zalmeza.sanaig.im

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A contact's "online" notice from the IM: a prompt over the top screen with "say hi", or in the background a system notification that opens home. */
@RunWith(RobolectricTestRunner::class)
class ContactOnlineTest : ServerTest() {
    companion object {
        /** A fresh process: no screen of an earlier test counts as started (the app is in the background until one starts). */
        fun freshProcess() {
            val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").run { getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) }
            fun field(name: String) = lifecycle.javaClass.getDeclaredField(name).apply { isAccessible = true }
            (field("mActivityList").get(lifecycle) as MutableList<*>).clear()
            field("mForegroundCount").setInt(lifecycle, 0)
            field("mIsBackground").setBoolean(lifecycle, true)
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var me: UserInfo
    private lateinit var contact: UserInfo

    /** The contact comes online while my app is not yet logged in to the IM: the IM keeps the notice (our affinity) for me. */
    @Before
    fun contactCameOnline() {
        freshProcess()
        me = Accounts.signIn("13900001801")
        contact = Accounts.signIn("13900001802")
        ImSessions.logIn(contact)
        val notice = CustomNotification().apply {
            sessionId = me.user.imId
            sessionType = SessionTypeEnum.P2P
            content = "12.5"
        }
        NIMClient.getService(MsgService::class.java).sendCustomNotification(notice)
        Accounts.signIn("13900001801")
    }

    private fun prompt(activity: Activity): View? {
        fun find(v: View): View? = when {
            v.javaClass.simpleName == "ContactOnlineDialog" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun inFrontThePromptWaitsForHomeAndSaysHi() {
        // The program starts; on the consent the IM logs in and hands over the notice while the splash is on top.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.window.decorView.findViewById<View>(R.id.tvOk).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(me.user.imId, NIMClient.getCurrentAccount())
        assertNull(prompt(splash))

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val next = LoginScreens.nextStarted(MainActivity::class.java.name)!!
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertNull(prompt(splash))
        val dialog = prompt(home)!!
        assertEquals("${contact.user.userName} 上线啦", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("亲密度 12.5 ℃", dialog.findViewById<TextView>(R.id.tv_affinity).text.toString())

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        ImSessions.waitUntil { ImSessions.messages(contact.user.imId!!).any { it.attachment is HittingAttachment } }
        assertNull(prompt(home))
    }

    @Test
    fun inTheBackgroundASystemNotificationOpensHome() {
        // The app runs without a screen (consent given earlier): the IM logs in and hands over the notice.
        ImSessions.consent()
        assertEquals(me.user.imId, NIMClient.getCurrentAccount())
        val manager = context.getSystemService(NotificationManager::class.java)
        ImSessions.waitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("${contact.user.userName} 上线啦", shadowOf(notification).contentTitle.toString())
        assertEquals("终于在线了，这么久没聊天快去打个招呼吧！", shadowOf(notification).contentText.toString())

        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }
}
