package com.zalmeza.sanaig.ui.income

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.MoneyState
import app.session.AppSettings
import app.session.UserSession
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The income screens as a user reaches them: home → profile tab → my income. */
object IncomeScreens {
    /** Runs [block] on the server's wallet of [number] under the server's lock. */
    fun <T> wallet(number: String, block: (MoneyState.Wallet) -> T): T {
        val state = TestServer.server.state
        return synchronized(state) { block(state.money.wallet(state.accountsByPhone[number]!!.id)) }
    }

    /**
     * Signs [number] in as a [gender] user with [diamonds] settled diamonds (earned ten days ago), real-named
     * (as 张三) when [realNamed]; starts the program and taps my income on the profile tab.
     */
    fun open(number: String, gender: Gender, realNamed: Boolean, diamonds: Int = 0): InComeActivity {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number)
        if (gender == Gender.MALE) AccountUseCase().updateProfile(UpdateProfileRequest(gender = Gender.MALE)).blockingFirst()
        val state = TestServer.server.state
        synchronized(state) {
            state.accountsByPhone[number]!!.apply { realNameAuth = realNamed; realPeopleAuth = realNamed }
        }
        // The session keeps the certifications as a login after them would (else the profile tab asks for one).
        AccountUseCase.saveUser(AccountUseCase().fetchUserProfile(UserSession.userInfo!!.user.id).blockingFirst())
        wallet(number) {
            if (realNamed) it.realName = "张三"
            it.diamonds = diamonds.toBigDecimal()
            if (diamonds > 0) it.diamondBills.add(MoneyState.Bill("+$diamonds", "礼物", "gift", System.currentTimeMillis() - 10 * 86_400_000L))
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(MainActivity::class.java, LoginScreens.nextStarted(MainActivity::class.java.name)).setup().get()
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(3).performClick()
        LoginScreens.idleUntil { home.findViewById<TextView>(R.id.my_income)?.isShown == true }
        home.findViewById<TextView>(R.id.my_income).performClick()
        val intent = LoginScreens.nextStarted(InComeActivity::class.java.name)!!
        return start(InComeActivity::class.java, intent)
    }

    fun <A : android.app.Activity> start(type: Class<A>, intent: Intent): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The fragment shown on top in the income screen. */
    fun top(activity: InComeActivity): Fragment? = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    inline fun <reified F : Fragment> waitFor(activity: InComeActivity): F {
        LoginScreens.idleUntil { top(activity) is F }
        return top(activity) as F
    }

    fun text(activity: android.app.Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}

/** Taps the [position]th item of the list [id] once it shows. */
fun tapItem(activity: android.app.Activity, id: Int, position: Int) {
    val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(id)
    LoginScreens.idleUntil { (list.adapter?.itemCount ?: 0) > position }
    list.scrollToPosition(position)
    LoginScreens.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
