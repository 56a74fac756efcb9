package com.zalmeza.sanaig.ui.main.task

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.Account
import app.session.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskTabTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()
    private val state get() = TestServer.server.state

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next(): Intent? = shadowOf(context).nextStartedActivity

    @After
    fun newUserDays() {
        synchronized(state) { state.remoteConfig.addProperty("new_user_day", 3) }
    }

    /** Signs [number] in (a woman, or with [male] a man) and returns its account on the server. */
    private fun signedIn(number: String, male: Boolean = false): Account {
        AppSettings.settings.put("kShowPolicy", true)
        Accounts.signIn(number, complete = !male)
        if (male) AccountUseCase().updateProfile(UpdateProfileRequest(userName = "u$number", gender = Gender.MALE)).blockingFirst()
        // No VIP, also when a test is run again.
        return synchronized(state) { state.accountsByPhone[number]!!.also { it.vip = false } }
    }

    /** The program's start: the splash opens home, and a tap on the task tab shows the loaded list. */
    private fun taskTab(): ActivityController<MainActivity> {
        Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(MainActivity::class.java, next()).setup()
        home.get().findViewById<ViewGroup>(R.id.tab).getChildAt(MainActivity.TAB_TASK).performClick()
        idle()
        return home
    }

    private fun fragment(home: MainActivity) = home.supportFragmentManager.fragments.first { it is TaskFragment } as TaskFragment

    private fun list(home: MainActivity) = fragment(home).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE || view.id == R.id.adapter_task_item_subtitle -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's rows, top to bottom: group titles, and task titles with their reward or state. */
    private fun rows(home: MainActivity): List<String> {
        val list = list(home)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { shown(list.getChildAt(it)).joinToString(" ") }
    }

    /** Whether the list (loaded in the background) shows [expected] within ten seconds. */
    private fun showsRows(home: MainActivity, expected: List<String>): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (rows(home) != expected && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return rows(home) == expected
    }

    private fun assertRows(home: MainActivity, vararg expected: String) {
        showsRows(home, expected.toList())
        assertEquals(expected.toList(), rows(home))
    }

    /** What the task tab's badge shows (nothing when hidden). */
    private fun badge(home: MainActivity): List<String> =
        shown(home.findViewById<ViewGroup>(R.id.tab).getChildAt(MainActivity.TAB_TASK)) - "任务"

    private fun pull(home: MainActivity) {
        // The layout takes a pull only once the last load has finished refreshing.
        ImSessions.waitUntil { fragment(home).requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh() }
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    }

    private fun tap(home: MainActivity, title: String) {
        val list = list(home)
        val position = rows(home).indexOfFirst { it.startsWith("$title ") || it == title }
        list.getChildAt(position).performClick()
        idle()
    }

    /** Runs the route the tap or link opened, as the sign-in router it is. */
    private fun router(intent: Intent?): TaskActionActivity {
        assertEquals(TaskActionActivity::class.java.name, intent!!.component!!.className)
        val router = Robolectric.buildActivity(TaskActionActivity::class.java, intent).setup().get()
        ImSessions.waitUntil { router.isFinishing }
        return router
    }

    @Test
    fun taskTabShowsTheAccountsGroupsAndCountAndPullToRefreshReloadsThem() {
        val account = signedIn("13900001301")
        val home = taskTab().get()
        assertRows(home, "新手任务", "录制语音签名", "真人认证", "每日任务", "每日签到 +5钻石")
        assertEquals(listOf("3"), badge(home))

        // The account becomes a VIP: a pull on the list loads the VIP group, put first.
        synchronized(state) { account.vip = true }
        val withVip = listOf("会员任务", "会员签到 +20金币", "新手任务", "录制语音签名", "真人认证", "每日任务", "每日签到 +5钻石")
        pull(home)
        // The tab loads twice as it opens; when the second answer comes after the pull's, a next pull shows the group.
        if (!showsRows(home, withVip)) pull(home)
        assertRows(home, *withVip.toTypedArray())
        assertEquals(listOf("4"), badge(home))
    }

    @Test
    fun tappingATaskOpensItsPageOrSaysWhyItCannot() {
        signedIn("13900001302")
        val home = taskTab().get()
        assertRows(home, "新手任务", "录制语音签名", "真人认证", "每日任务", "每日签到 +5钻石")
        tap(home, "录制语音签名")
        assertEquals(ProfileAudioRecActivity::class.java.name, next()!!.component!!.className)

        // Past the new-user days the sign-in is disabled: a woman's tap only explains.
        synchronized(state) { state.remoteConfig.addProperty("new_user_day", 0) }
        pull(home)
        assertRows(home, "每日任务", "每日签到 未完成")
        assertEquals(emptyList<String>(), badge(home))
        tap(home, "每日签到")
        assertNull(next())
        assertEquals("此任务在注册后在三天内有效，您不符合签到条件", ImSessions.lastToast())
    }

    @Test
    fun signInIsPaidOnceADayAndTheListShowsItDone() {
        val account = signedIn("13900001303")
        val controller = taskTab()
        val home = controller.get()
        assertRows(home, "新手任务", "录制语音签名", "真人认证", "每日任务", "每日签到 +5钻石")
        tap(home, "每日签到")
        controller.pause()
        router(next())
        // The loading state may close the router before the answer's state arrives.
        ImSessions.waitUntil { ImSessions.lastToast() == "签到成功" }
        assertEquals(BigDecimal(5), synchronized(state) { state.money.wallet(account.id).diamonds })

        // Back on the tab, the list is loaded again and shows the sign-in done.
        controller.resume()
        assertRows(home, "新手任务", "录制语音签名", "真人认证", "每日任务", "每日签到 已完成")
        assertEquals(listOf("2"), badge(home))

        // Signed in today: the link only says so, and the server is not asked again.
        ShadowToast.reset()
        ARouter.getInstance().build(Uri.parse("/app/task/router?action=sign_in")).navigation()
        router(next())
        assertEquals("今日任务已完成", ImSessions.lastToast())
        assertEquals(BigDecimal(5), synchronized(state) { state.money.wallet(account.id).diamonds })
    }

    @Test
    fun unknownActionFailsAndClosesTheRouter() {
        signedIn("13900001304")
        ARouter.getInstance().build(Uri.parse("/app/task/router?action=share")).navigation()
        router(next())
        assertEquals("操作失败，请稍后重试", ImSessions.lastToast())
    }

    @Test
    fun disabledMaleSignInStillOpensTheRouterWhichShowsTheServersRefusal() {
        val account = signedIn("13900001305", male = true)
        synchronized(state) { state.remoteConfig.addProperty("new_user_day", 0) }
        val home = taskTab().get()
        assertRows(home, "每日任务", "每日签到 未完成")
        tap(home, "每日签到")
        router(next())
        assertEquals("签到任务仅在注册后三天内有效", ImSessions.lastToast())
        assertEquals(BigDecimal.ZERO, synchronized(state) { state.money.wallet(account.id).coins })
    }
}
