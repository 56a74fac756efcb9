package com.zalmeza.sanaig.ui.wechat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import apiserver.Affinity
import app.session.RemoteConfig2
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.income.IncomeScreens
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.message.MessageScreens
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The invite and WeChat-exchange screens as the app reaches them: accounts on the server stand-in, the
 * program's start, then the route that a profile row or a chat card takes.
 */
object WechatScreens {
    private val state get() = TestServer.server.state

    /** Makes [number] a [gender] account with (or without) both certifications and signs it in. */
    fun signIn(number: String, gender: Gender, certified: Boolean = false): UserInfo {
        val info = Accounts.signIn(number)
        if (gender == Gender.MALE) AccountUseCase().updateProfile(UpdateProfileRequest(gender = Gender.MALE)).blockingFirst()
        synchronized(state) { state.accountsByPhone[number]!!.apply { realNameAuth = certified; realPeopleAuth = certified } }
        return info
    }

    /** Starts the program for the account signed in last (the policy agreed to, as on a first start): splash, then home. */
    fun home(): MainActivity {
        ImSessions.consent()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The remote settings (unlock affinities) that the agreement's start asked the server for.
        LoginScreens.idleUntil { RemoteConfig2.store?.getString("kSpecialAffinityList", null) != null }
        return Robolectric.buildActivity(MainActivity::class.java, LoginScreens.nextStarted(MainActivity::class.java.name)).setup().get()
    }

    /** Home's profile tab: taps the row [row] and opens the screen of type [type] that it starts. */
    fun <A : Activity> fromProfileRow(row: Int, type: Class<A>): A {
        val home = home()
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(3).performClick()
        LoginScreens.idleUntil { home.findViewById<TextView>(row)?.isShown == true }
        home.findViewById<TextView>(row).performClick()
        return IncomeScreens.start(type, LoginScreens.nextStarted(type.name)!!)
    }

    /** Opens the screen of [path] with the string [extras], as a chat card or profile starts it. */
    fun <A : Activity> route(type: Class<A>, path: String, vararg extras: Pair<String, String>): A {
        ARouter.getInstance().build(path).apply { extras.forEach { withString(it.first, it.second) } }.navigation()
        return IncomeScreens.start(type, LoginScreens.nextStarted(type.name)!!)
    }

    /** The chat with [peer] in the IM logged in here, once a card with the view [id] is in it: the card, which taps open. */
    fun card(peer: UserInfo, id: Int): View {
        val chat = MessageScreens.chat(peer)
        LoginScreens.idleUntil { chat.findViewById<View>(id) != null }
        var card = chat.findViewById<View>(id)
        while (!card.hasOnClickListeners()) card = card.parent as View
        return card
    }

    /** Runs [block] on the server's affinity of [a] and [b] under the server's lock. */
    fun <T> affinity(a: UserInfo, b: UserInfo, block: (Affinity) -> T): T =
        synchronized(state) { block(Affinity.between(state, a.user.id, b.user.id)) }

    /** Sets the server's WeChat id of [info]'s account. */
    fun setWechat(info: UserInfo, wechat: String?) = synchronized(state) { state.money.wallet(info.user.id).wechatId = wechat }

    private fun picker(activity: Activity): NumberPicker {
        fun find(v: View): NumberPicker? = when (v) {
            is NumberPicker -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }

    /** The values the shown picker offers. */
    fun pickerValues(activity: Activity): List<String> = picker(activity).displayedValues.toList()

    /** Turns the shown picker to [value] and confirms it. */
    fun pick(activity: Activity, value: String) {
        val picker = picker(activity).apply { this.value = displayedValues.indexOf(value) }
        // The panel's bar above the columns: cancel, title, confirm.
        (((picker.parent as View).parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
    }

    /** The server's WeChat id of [info]'s account. */
    fun wechatOf(info: UserInfo): String? = synchronized(state) { state.money.wallet(info.user.id).wechatId }
}
