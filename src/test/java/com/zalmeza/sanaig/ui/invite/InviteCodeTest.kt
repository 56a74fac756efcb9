/*
 * Tests the bind-invite-code and my-invite-code screens against the test server's state. Each test
 * signs in through WechatScreens and changes account or wallet fields on the server under the
 * state's lock. It then opens a screen from a profile row or by route path. Assertions poll with
 * LoginScreens.idleUntil for the texts, visibilities, toasts and intents the server's answers
 * produce.
 */
package com.zalmeza.sanaig.ui.invite

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.api.RetrofitClient
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.TestServer
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.income.IncomeScreens.text
import com.zalmeza.sanaig.ui.login.LoginScreens
import com.zalmeza.sanaig.ui.wechat.WechatScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Binding someone's invite code and showing one's own, from the profile tab's rows. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeTest : ServerTest() {
    /**
     * The getter reads the server's state on each use. Every change to it here is made inside
     * synchronized(state), the same lock IncomeScreens.wallet takes.
     */
    private val state get() = TestServer.server.state

    /**
     * Waits for the screen's first answer (the code bound so far): its state and a bind's are posted to one
     * live data, and a quicker bind's answer posted before it would be lost.
     */
    private fun loaded(screen: BindInviteCodeActivity) = screen.also {
        // Passing the activity as owner returns the view model instance held in that activity's
        // store, so the test reads the screen's own live data.
        val model = ViewModelProvider(it)[BindInviteCodeViewModel::class.java]
        LoginScreens.idleUntil { model.resultLiveData.value?.loading == false }
    }

    /**
     * Nothing waits here; callers poll for the outcome afterwards.
     */
    private fun typeAndBind(screen: BindInviteCodeActivity, code: String) {
        screen.findViewById<EditText>(R.id.et_invite_code).setText(code)
        screen.findViewById<View>(R.id.button_action).performClick()
    }

    @Test
    fun bindInviteCodeShowsTheServersAnswers() {
        WechatScreens.signIn("13900002131", Gender.FEMALE, certified = true)
        // The code belongs to the first, certified account and is fetched while it is signed in.
        // The next signIn switches the session to the account that binds.
        val code = RetrofitClient.yiliaoApi.getInvitation().blockingGet().code!!
        WechatScreens.signIn("13900002132", Gender.MALE)
        // Not bound, also when the test runs again.
        val account = synchronized(state) { state.accountsByPhone["13900002132"]!!.also { state.money.wallet(it.id).boundInviteCode = null } }
        val screen = loaded(WechatScreens.fromProfileRow(R.id.invite_bind_code, BindInviteCodeActivity::class.java))
        // The label is followed by the account's accountId as the server stores it.
        assertEquals("Sanaig ID：${account.accountId}", text(screen, R.id.tv_accountId))
        // Not bound yet (the server answers 404): the input shows.
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("绑定") }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.g_input).visibility)

        // A code the server does not know brings up an error popup. Tapping its confirm button
        // clears it before the next try.
        typeAndBind(screen, "ZZZZZZ")
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("请输入正确的邀请码") }
        LoginScreens.tap(screen, "确定")
        // A real code, but the account has no real name: the input gives way to the auth button.
        typeAndBind(screen, code)
        // The refusal hides the input group, so a second attempt on this screen is not possible. A
        // fresh screen is opened later.
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("账户没有通过实名认证，请认证后重试") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.g_input).visibility)
        screen.findViewById<View>(R.id.button_goto_auth).performClick()
        assertEquals(RealNameAuthActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)

        // Real-naming the server record under the lock lets the next bind pass.
        synchronized(state) { account.realNameAuth = true }
        val again = loaded(WechatScreens.route(BindInviteCodeActivity::class.java, "/app/user/invite/bind"))
        typeAndBind(again, code)
        // A successful bind finishes the screen and leaves a toast.
        LoginScreens.idleUntil { again.isFinishing }
        assertEquals("绑定成功", LoginScreens.lastToast())
        // The server's wallet must now hold exactly the typed code.
        assertEquals(code, synchronized(state) { state.money.wallet(account.id).boundInviteCode })

        // Bound: the code shows and the input is hidden.
        val bound = WechatScreens.route(BindInviteCodeActivity::class.java, "/app/user/invite/bind")
        // On the bound state the screen shows the stored code in place of the input.
        LoginScreens.idleUntil { text(bound, R.id.tv_bind_code) == code }
        assertEquals(View.VISIBLE, bound.findViewById<View>(R.id.ll_text2).visibility)
        assertEquals(View.GONE, bound.findViewById<View>(R.id.g_input).visibility)
    }

    @Test
    fun myInviteCodeShowsAndCopies() {
        WechatScreens.signIn("13900002133", Gender.FEMALE, certified = true)
        val screen = WechatScreens.fromProfileRow(R.id.invite_my_code, MyInviteCodeActivity::class.java)
        // FLAG_SECURE must be set on the screen's window.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The lambda re-reads the wallet under the lock on each call. The code is null until the
        // server has one, hence the null check in the wait.
        val code = { synchronized(state) { state.money.wallet(state.accountsByPhone["13900002133"]!!.id).inviteCode } }
        LoginScreens.idleUntil { code() != null && text(screen, R.id.tv_my_code) == code() }
        assertEquals("邀请好友，一起赚钻石", text(screen, R.id.tv_title))
        assertTrue(text(screen, R.id.tv_content).startsWith("好友注册后 7 天内"))
        assertTrue(text(screen, R.id.tv_rule_content).startsWith("1. 每位好友只能绑定一个邀请码"))
        assertTrue(text(screen, R.id.tv_example).startsWith("例如："))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Both the code text and the invite button are expected to copy the same code.
        for (view in listOf(R.id.tv_my_code, R.id.button_invite)) {
            // The clip is reset before each click so the first view's copy cannot satisfy the
            // second view's check.
            clipboard.setText("")
            screen.findViewById<View>(view).performClick()
            assertEquals(code(), clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("你的邀请码已复制到剪切板", LoginScreens.lastToast())
        }
    }

    @Test
    fun myInviteCodeWithoutRealPeopleCertificationOffersIt() {
        WechatScreens.signIn("13900002134", Gender.FEMALE)
        // Only realNameAuth is set on the server. The screen is still expected to refuse and offer
        // certification.
        synchronized(state) { state.accountsByPhone["13900002134"]!!.realNameAuth = true }
        WechatScreens.home()
        val screen = WechatScreens.route(MyInviteCodeActivity::class.java, "/app/user/invite/my")
        // The refusal shows the error layout and hides the scroll view with the content.
        LoginScreens.idleUntil { screen.findViewById<View>(R.id.layout_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scrollView).visibility)
        assertEquals("账户没有通过实名认证，请认证后重试", LoginScreens.lastToast())
        screen.findViewById<View>(R.id.button_goto_auth).performClick()
        assertEquals(RealNameAuthActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)
    }
}
