package com.zalmeza.sanaig.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.UserSession
import com.netease.nimlib.sdk.NIMClient
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.Screens
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.ui.splash.WelcomeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The login screens as a user reaches and works them: from the splash, typing and tapping. */
object LoginScreens {
    /** Starts the program; on a first launch the consent dialog is agreed to. Returns the login screen it routes to. */
    fun open(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        welcomeDialog(splash)?.findViewById<View>(R.id.tvOk)?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val next = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next started activity of class [name], skipping others (several observers may navigate). */
    fun nextStarted(name: String): Intent? {
        while (true) {
            val next = nextStarted() ?: return null
            if (next.component?.className == name) return next
        }
    }

    private fun welcomeDialog(activity: Activity): WelcomeDialog? {
        fun find(v: View): WelcomeDialog? = when (v) {
            is WelcomeDialog -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Runs the main looper until [done] holds; requests run on background threads meanwhile. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    /** The fragment shown in the login screen's content area. */
    fun top(activity: LoginActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fl_content)

    inline fun <reified F : Fragment> waitFor(activity: LoginActivity): F {
        idleUntil { top(activity) is F }
        return top(activity) as F
    }

    /** Types [number] on the phone page, ticks the agreement box when asked, and taps "get code". */
    fun requestCode(page: LoginHomeFragment, number: String, tick: Boolean = true) {
        val b = page.binding!!
        b.inputText.setText(number)
        if (tick && !b.checkBox.isChecked) b.checkBox.performClick()
        b.actionButton.performClick()
    }

    /** Types [code] into the code boxes. */
    fun typeCode(page: VerifyCodeFragment, code: String) {
        val input = page.binding!!.verificationCodeInput
        val edit = (0 until input.childCount).map { input.getChildAt(it) }.first { it is EditText } as EditText
        edit.setText(code)
    }

    /**
     * A finished account logs in by phone, as the user does from the start; returns once the IM
     * login ran and home opened.
     */
    fun logIn(number: String): User {
        val user = Accounts.signIn(number).user
        UserSession.store!!.clearAll()
        val activity = open()
        requestCode(waitFor(activity), number)
        typeCode(waitFor(activity), Accounts.smsCode(number))
        idleUntil { NIMClient.getCurrentAccount() == user.imId }
        idleUntil { nextStarted(MainActivity::class.java.name) != null }
        return user
    }

    /** Taps the shown view whose text is [text] (a popup's button, say). */
    fun tap(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
    }

    fun texts(activity: Activity): List<String> = Screens.texts(activity)

    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
