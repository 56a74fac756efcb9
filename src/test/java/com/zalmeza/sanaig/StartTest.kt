/*
 * Tests the app's start: that the running application is App and is registered where the app looks
 * it up, and the splash screen's consent dialog. Agreeing stores the consent flag, posts one
 * PolicyCompletedEvent, removes the dialog and starts the login screen. A later launch skips the
 * dialog and moves on after one second. Refusing exits with status 0, which is caught through a
 * temporary security manager so the test JVM keeps running, and leaves the flag unset.
 */
package com.zalmeza.sanaig

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.base.AppComponent
import app.session.AppSettings
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.app.App
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.ui.splash.WelcomeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest : ServerTest() {
    /**
     * Searches the window's view tree depth-first and returns null once the dialog has been
     * removed, so it checks both showing and dismissal.
     */
    private fun welcomeDialog(activity: SplashActivity): WelcomeDialog? {
        fun find(v: View): WelcomeDialog? = when (v) {
            is WelcomeDialog -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun appStartsThroughItsComponent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertTrue((app as App).generatedComponent() is AppComponent)
        // App.instance and Utils.getApp must both be this test's application, not one from an
        // earlier test in the same JVM.
        assertSame(app, App.instance)
        assertSame(app, Utils.getApp())
    }

    @Test
    fun firstLaunchAsksForConsentAndAgreeingGoesOn() {
        var policyEvents = 0
        // observeForever receives events with no lifecycle owner; AppRule drops this key
        // afterwards, so later tests do not count into it.
        LiveEventBus.get<Any?>("PolicyCompletedEvent").observeForever { policyEvents++ }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = welcomeDialog(splash)!!
        val text = dialog.findViewById<TextView>(R.id.tvContent).text.toString()
        assertTrue(text.contains("《用户协议》") && text.contains("《隐私协议》"))

        dialog.findViewById<View>(R.id.tvOk).performClick()
        // Runs the work the click posted to the main looper before the results are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppSettings.settings.getBoolean("kShowPolicy", false))
        assertEquals(1, policyEvents)
        assertNull(welcomeDialog(splash))
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the application.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        // The next launch shows no dialog and moves on after one second.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The stored kShowPolicy flag is what makes this launch skip the dialog.
        assertNull(welcomeDialog(again))
        // Advances the main looper's clock so the delayed move to login runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingConsentEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var exitStatus: Int? = null
        val previous = System.getSecurityManager()
        // checkPermission does nothing so that other operations, including restoring the previous
        // manager, are not blocked. Only exit is intercepted.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                // Throwing stops System.exit from ending the test JVM; the status is recorded
                // first.
                throw SecurityException("exit")
            }
        })
        try {
            welcomeDialog(splash)!!.findViewById<View>(R.id.tvRefuse).performClick()
        } catch (expected: SecurityException) {
        } finally {
            // Restored in finally so that a failed click cannot leave later tests with this
            // manager.
            System.setSecurityManager(previous)
        }
        assertEquals(0, exitStatus)
        assertTrue(splash.isFinishing)
        // Refusing stores no consent, so the next launch asks again.
        assertFalse(AppSettings.settings.getBoolean("kShowPolicy", false))
    }
}
