/*
 * Tests MainActivity, the home screen. launch replays the app's start: it signs in, builds
 * SplashActivity, runs a second of its looper and returns the intent the splash started for home.
 * Robolectric only records started activities, so the tests then build MainActivity from that
 * intent themselves. The tests cover the four tabs and the lifecycle state of their fragments, and
 * a tapped IM notification opening its chat over the message tab once, even across recreation.
 * They also check the intent that a new user's login starts.
 */
package com.zalmeza.sanaig.ui.main

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.session.AppSettings
import app.session.UserSession
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.message.MessageFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerTest() {
    /**
     * Started activities are recorded on the application and read through shadowOf(context).
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signedIn() {
        // kShowPolicy is stored as true before each launch, so the splash always starts with that
        // setting present.
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn("13900001101")
    }

    /** Launches the program as Android does (with [extras], as a tapped notification would) and returns what the splash starts. */
    private fun launch(extras: Intent.() -> Unit = {}): Intent {
        signedIn()
        // setup takes the splash through create, start and resume; idling one second runs the work
        // it posted up to a second ahead.
        Robolectric.buildActivity(SplashActivity::class.java, Intent().apply(extras)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val next = shadowOf(context).nextStartedActivity
        // A signed-in start must lead from the splash to home.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return next
    }

    /**
     * The visible fragments in home's manager; exactly one means exactly one tab shows.
     */
    private fun shownTab(home: MainActivity) = home.supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun homeHasFourTabsAndEachTapShowsItsFragment() {
        val home = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        idle()
        val tabs = home.findViewById<ViewGroup>(R.id.tab)
        assertEquals(4, tabs.childCount)
        assertTrue(Screens.texts(home).containsAll(listOf("附近", "消息", "任务", "我的")))
        assertEquals(listOf(FeedFragment::class.java), shownTab(home).map { it.javaClass })

        val types = listOf(FeedFragment::class.java, MessageFragment::class.java, TaskFragment::class.java, ProfileFragment::class.java)
        // The order 1, 2, 3, 0 visits every tab and returns to the first, which starts out
        // selected.
        for (index in listOf(1, 2, 3, 0)) {
            tabs.getChildAt(index).performClick()
            idle()
            val shown = shownTab(home)
            assertEquals(listOf(types[index]), shown.map { it.javaClass })
            assertEquals(Lifecycle.State.RESUMED, shown[0].lifecycle.currentState)
            // The hidden tabs stay created but never run as the resumed one.
            home.supportFragmentManager.fragments.filter { it !in shown }
                .forEach { assertEquals(Lifecycle.State.STARTED, it.lifecycle.currentState) }
        }
        // Four fragments after all the taps: each tab's fragment is created once and reused.
        assertEquals(4, home.supportFragmentManager.fragments.size)

        // Back leaves home running behind (login cleared the task below it).
        @Suppress("DEPRECATION")
        home.onBackPressed()
        // Back does not finish home.
        assertFalse(home.isFinishing)
    }

    @Test
    fun tappedImNotificationOpensThatChatOverTheMessageTab() {
        val message = MessageBuilder.createTextMessage("peer_im_1", SessionTypeEnum.P2P, "你好")
        // The NIM notification extra holds a list of messages; one P2P message names the chat.
        val intent = launch { putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayListOf(message)) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        val chat = shadowOf(context).nextStartedActivity
        assertEquals(P2PMessageActivity::class.java.name, chat.component!!.className)
        assertEquals("peer_im_1", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT))
        // Under the chat, home selects the message tab.
        assertEquals(listOf(MessageFragment::class.java), shownTab(controller.get()).map { it.javaClass })

        // Recreated (e.g. rotated), home keeps the tab and does not open the chat a second time.
        controller.recreate()
        idle()
        // Nothing is started after recreate, so the notification intent is not acted on twice.
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(listOf(MessageFragment::class.java), shownTab(controller.get()).map { it.javaClass })
    }

    @Test
    fun newUserLoginOpensHomeOnTheFeedTab() {
        signedIn()
        // A login with the new-user flag starts home itself, with LoginNewUser set, and stores
        // kShowRedPack.
        AccountUseCase.login("sms", true)
        idle()
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("LoginNewUser", false))
        assertTrue(UserSession.store!!.getBoolean("kShowRedPack", false))

        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        // A new user's home opens on the feed tab.
        assertEquals(listOf(FeedFragment::class.java), shownTab(home).map { it.javaClass })
    }
}
