/*
 * Checks where the splash sends a signed-in user, by reading the intent it starts after its
 * one-second wait. launch() drives the paused main looper to one millisecond short of that mark,
 * asserts nothing was started, then advances one more millisecond and pops the started intent.
 * assertOpens checks the target and that both task flags are set. Notification data arrives in two
 * forms: a JSON session list under one extra, or a list of IM messages under the other. Home must
 * receive a single message from either.
 */
package com.zalmeza.sanaig.ui.splash

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import app.session.AppSettings
import app.session.UserSession
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.youth.YouthModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * On a later launch the splash waits one second, then opens youth mode, home or login, and hands
 * a tapped IM notification to home.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest : ServerTest() {
    companion object {
        /**
         * Extra names the splash reads. The tests put payloads under them and read the handed-on
         * message back.
         */
        const val NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT"
        const val NOTIFY_SESSION_CONTENT = "com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT"
    }

    @Before
    fun consentGiven() {
        // Runs before every test, so no launch is stopped by the consent step.
        AppSettings.settings.put("kShowPolicy", true)
    }

    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Launches the splash with [extras] and returns the screen it opens after one second. */
    private fun launch(extras: Intent = Intent()): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtras(extras)
        // Worked example: if setup() moves the clock 16 ms, the idle is created+999−now = 983 ms.
        // That leaves the clock at created+999, one millisecond before the switch, and the next
        // idle reaches created+1000.
        val created = SystemClock.uptimeMillis()
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // Showing the screen takes some frames of the clock; the wait counts from the splash's creation.
        shadowOf(Looper.getMainLooper()).idleFor(created + 999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        // Shows the splash did not route before the full second.
        assertNull(started.nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        return started.nextStartedActivity
    }

    private fun assertOpens(screen: Class<*>, intent: Intent) {
        assertEquals(screen.name, intent.component!!.className)
        // Masking keeps only the two flags, so other flags don't matter, but both must be set.
        // With only NEW_TASK the masked value differs from the expected pair.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun accountWithoutProfileGoesToLogin() {
        // complete = false leaves the account without a finished profile.
        Accounts.signIn("13800000201", complete = false)
        assertOpens(LoginActivity::class.java, launch())
    }

    @Test
    fun fullySetUpAccountGoesHome() {
        Accounts.signIn("13800000202")
        val home = launch()
        assertOpens(MainActivity::class.java, home)
        // Without a notification extra, home gets no message.
        assertFalse(home.hasExtra(NOTIFY_CONTENT))
    }

    @Test
    fun youthModeComesBeforeTheAccount() {
        Accounts.signIn("13800000203")
        // Set after sign-in; youth mode wins even for a fully set-up account.
        UserSession.store!!.putBoolean("kYouthModeOpen", true)
        assertOpens(YouthModeActivity::class.java, launch())
    }

    @Test
    fun tappedNotificationIsHandedToHome() {
        Accounts.signIn("13800000204")
        // Session type 1 must come out as a team session, and time is kept as epoch milliseconds.
        val session = """[{"sessionId":"team7","sessionType":1,"time":1700000000000}]"""
        val home = launch(Intent().putExtra(NOTIFY_SESSION_CONTENT, session))
        assertOpens(MainActivity::class.java, home)
        val message = home.getSerializableExtra(NOTIFY_CONTENT) as IMMessage
        assertEquals("team7", message.sessionId)
        assertEquals(SessionTypeEnum.Team, message.sessionType)
        assertEquals(1700000000000L, message.time)

        val tapped = MessageBuilder.createTextMessage("im42", SessionTypeEnum.P2P, "hi")
        // The message list has one entry, and the message home receives is matched by uuid.
        val again = launch(Intent().putExtra(NOTIFY_CONTENT, arrayListOf(tapped)))
        assertEquals(tapped.uuid, (again.getSerializableExtra(NOTIFY_CONTENT) as IMMessage).uuid)
    }

    @Test
    fun unreadableNotificationOpensHomeWithoutMessage() {
        Accounts.signIn("13800000205")
        // Both malformed payloads still open home, just without a message: text that is not JSON,
        // and a list of two sessions with ids only.
        for (payload in listOf("not json", """[{"sessionId":"a"},{"sessionId":"b"}]""")) {
            val home = launch(Intent().putExtra(NOTIFY_SESSION_CONTENT, payload))
            assertOpens(MainActivity::class.java, home)
            assertFalse(home.hasExtra(NOTIFY_CONTENT))
        }
    }

    @Test
    fun notificationArrivingAfterNavigationIsHandedOnToo() {
        Accounts.signIn("13800000206")
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // The first navigation happens without a notification, and popping it empties the queue
        // for the next check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertFalse(started.nextStartedActivity.hasExtra(NOTIFY_CONTENT))

        val tapped = MessageBuilder.createTextMessage("im43", SessionTypeEnum.P2P, "hello")
        // A copy of the first intent plus the message goes to the already-routed splash, which
        // starts home once more with that message.
        splash.newIntent(Intent(intent).putExtra(NOTIFY_CONTENT, arrayListOf(tapped)))
        val home = started.nextStartedActivity
        assertOpens(MainActivity::class.java, home)
        assertEquals(tapped.uuid, (home.getSerializableExtra(NOTIFY_CONTENT) as IMMessage).uuid)
    }
}
