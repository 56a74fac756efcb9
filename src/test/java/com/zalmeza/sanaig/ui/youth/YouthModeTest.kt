/*
 * Robolectric tests of youth mode, driven the way a user would: turning it on by setting and
 * repeating a four-digit password, refusing a mismatched repeat, turning it off by verifying the
 * password, and logging out through the forgotten-password link. Each screen is reached by popping
 * the intent the previous tap started and building that activity from it, so every start() must
 * consume intents in the order the app started them. Each test begins signed in with the IM SDK's
 * status bar notifications on, and checks that youth mode turns them off and later back on.
 */
package com.zalmeza.sanaig.ui.youth

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.session.AppSettings
import app.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nimlib.sdk.NIMClient
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class YouthModeTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs only the main looper tasks that are already due; delayed steps such as the splash
     * screen's need idleFor, which moves the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the oldest activity intent the application started and nobody consumed yet; a null
     * result is how the tests show that nothing was started.
     */
    private fun next(): Intent? = shadowOf(context).nextStartedActivity

    private fun <T : Activity> start(type: Class<T>, intent: Intent?): T {
        // Checking the target class first makes a wrong next screen fail here with a clear message
        // rather than inside setup; a null intent fails on the !!.
        assertEquals(type.name, intent!!.component!!.className)
        // setup() runs create, start and resume; the idle afterwards lets work posted during those
        // steps finish before the test reads the views.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The IM SDK's status bar switch, as NIMClient.toggleNotification left it. */
    private fun imNotificationsOn() =
        NIMClient::class.java.getDeclaredField("notificationEnabled").apply { isAccessible = true }.getBoolean(null)

    @Before
    fun signedIn() {
        // The switch is a static of the IM SDK that outlives a test, so it is reset here to give
        // every test the same starting value.
        NIMClient.toggleNotification(true)
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn("13900001201")
    }

    /** Youth mode as Settings opens it (route /app/youth/home). */
    private fun youthHome(): YouthModeActivity {
        // Navigation records the started intent on the application, and start() then builds the
        // activity from it.
        ARouter.getInstance().build("/app/youth/home").navigation()
        return start(YouthModeActivity::class.java, next())
    }

    /** Types [code] into the password boxes and taps the button. */
    private fun enter(screen: YouthPasswordActivity, code: String) {
        screen.binding.codeInput.findEditText().setText(code)
        // The button is only enabled once the code is complete, so a short code fails here instead
        // of tapping a dead button.
        assertTrue(screen.binding.button.isEnabled)
        screen.binding.button.performClick()
        idle()
    }

    /**
     * Depth-first search: a subtree without an EditText throws, runCatching turns that into null,
     * and firstNotNullOf tries the next child or throws itself when none has one.
     */
    private fun View.findEditText(): EditText = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findEditText() }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    /** Youth home → set [first] → repeat [second]; returns the repeat screen. */
    private fun setPassword(first: String, second: String): YouthPasswordActivity {
        youthHome().binding.button.performClick()
        val set = start(YouthPasswordActivity::class.java, next())
        enter(set, first)
        val repeat = start(YouthPasswordActivity::class.java, next())
        // Confirms the second screen is the repeat step before the second code is typed into it.
        assertEquals("请确认密码", repeat.binding.titleText.text.toString())
        enter(repeat, second)
        return repeat
    }

    /**
     * The title sits in the title bar's custom centre view, whose layout and id come from the
     * nertc UI library.
     */
    private fun title(screen: YouthModeActivity) =
        screen.binding.titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title).text.toString()

    @Test
    fun settingAndRepeatingPasswordTurnsYouthModeOn() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("im", "im", NotificationManager.IMPORTANCE_DEFAULT))
        // A notification posted beforehand lets the test see that turning youth mode on clears it,
        // since the manager must be empty afterwards.
        manager.notify(1, Notification.Builder(context, "im").setSmallIcon(android.R.drawable.ic_dialog_info).setContentText("新消息").build())

        val off = youthHome()
        assertEquals("青少年模式", title(off))
        assertEquals("开启青少年模式", off.binding.button.text.toString())
        off.binding.button.performClick()
        val set = start(YouthPasswordActivity::class.java, next())
        assertEquals("请设置密码", set.binding.titleText.text.toString())
        assertTrue(Screens.texts(set).any { it.endsWith("ID：" + UserSession.accountId) })
        enter(set, "2580")
        val repeat = start(YouthPasswordActivity::class.java, next())
        enter(repeat, "2580")

        assertTrue(UserSession.isYouthModeOpen())
        assertFalse(imNotificationsOn())
        assertEquals(0, shadowOf(manager).size())
        val intent = next()!!
        // Masking keeps only these two flags, so other flags on the intent do not matter; both set
        // means the new screen replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val on = start(YouthModeActivity::class.java, intent)
        assertEquals("青少年模式已开启", title(on))
        assertEquals("关闭青少年模式", on.binding.button.text.toString())
        // With youth mode on, the back button is hidden, so the user cannot leave youth home that
        // way.
        assertEquals(View.GONE, on.binding.titleBar.leftImageButton.visibility)

        // The next launch of the program lands on youth home, not on home.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // One second of looper time lets the splash screen's delayed navigation fire.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(YouthModeActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun mismatchedRepeatIsRefused() {
        val repeat = setPassword("2580", "2581")
        assertTrue(Screens.texts(repeat).contains("两次输入密码不一致，请重新输入"))
        assertFalse(UserSession.isYouthModeOpen())
        assertTrue(imNotificationsOn())
        // A refused repeat must not start any screen.
        assertNull(next())
    }

    @Test
    fun verifyingThePasswordTurnsYouthModeOff() {
        setPassword("2580", "2580")
        val on = start(YouthModeActivity::class.java, next())
        on.binding.button.performClick()
        val verify = start(YouthPasswordActivity::class.java, next())
        assertEquals("请输入密码", verify.binding.titleText.text.toString())

        enter(verify, "1111")
        assertTrue(Screens.texts(verify).contains("密码验证不正确，请重新输入"))
        assertTrue(UserSession.isYouthModeOpen())
        assertNull(next())

        // Four delete key presses empty the four boxes, and the button has to turn disabled again.
        repeat(4) { verify.binding.codeInput.findEditText().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        assertFalse(verify.binding.button.isEnabled)
        enter(verify, "2580")
        assertFalse(UserSession.isYouthModeOpen())
        assertTrue(imNotificationsOn())
        // The app starts again, now on home.
        start(SplashActivity::class.java, next())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun forgotPasswordLogsOut() {
        setPassword("2580", "2580")
        val on = start(YouthModeActivity::class.java, next())
        on.binding.button.performClick()
        val verify = start(YouthPasswordActivity::class.java, next())
        // The forgotten-password link shows on the verify screen, and tapping it is the only way
        // out without the password.
        assertEquals(View.VISIBLE, verify.binding.textView.visibility)

        verify.binding.textView.performClick()
        idle()
        // Logging out empties the stored access token.
        assertEquals("", UserSession.accessToken)
        assertFalse(UserSession.isYouthModeOpen())
        // With youth mode gone the IM notifications are back for whoever logs in next.
        assertTrue(imNotificationsOn())
        // Splash is started first and then login, in that order.
        assertEquals(SplashActivity::class.java.name, next()!!.component!!.className)
        assertEquals(LoginActivity::class.java.name, next()!!.component!!.className)
    }
}
