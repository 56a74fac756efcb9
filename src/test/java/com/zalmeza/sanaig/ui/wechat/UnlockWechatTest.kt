package com.zalmeza.sanaig.ui.wechat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.income.IncomeScreens
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A man and a woman exchange WeChat ids from their chat, step by step of their affinity's state. */
@RunWith(RobolectricTestRunner::class)
class UnlockWechatTest : ServerTest() {
    /** The custom notifications that reach the peer's IM (logged in here as the other phone). */
    private val notifications = mutableListOf<String>()

    /** Starts the program for [me] and puts [peer]'s IM online to receive what the screen sends. */
    private fun start(peer: UserInfo) {
        WechatScreens.home()
        ImSessions.logIn(peer)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeCustomNotification(Observer<CustomNotification> { notifications.add(it.content) }, true)
    }

    private fun open(peer: UserInfo, vararg extras: Pair<String, String>) = WechatScreens.route(UnlockWechatActivity::class.java,
        "/app/user/unlock_wechat", "userId" to peer.user.id, "imId" to peer.user.imId!!, *extras)

    private fun shows(screen: Activity, text: String) = LoginScreens.idleUntil { LoginScreens.texts(screen).any { it.startsWith(text) } }

    private fun status(a: UserInfo, b: UserInfo, status: String) =
        WechatScreens.affinity(a, b) { it.thresholdStatus[a.user.id] = status; it.thresholdStatus[b.user.id] = status }

    private fun statusOf(a: UserInfo, b: UserInfo) = WechatScreens.affinity(a, b) { it.thresholdStatus[a.user.id] }

    @Test
    fun manInvitesHerOnceTheAffinityAllows() {
        val her = WechatScreens.signIn("13900002171", Gender.FEMALE, certified = true)
        val me = WechatScreens.signIn("13900002172", Gender.MALE)
        start(her)
        // First time: the safety tip; then too low an affinity: she is told silently, he is told the minimum.
        var screen = open(her)
        shows(screen, "强烈建议只在平台上联系对方")
        LoginScreens.tap(screen, "我知道了，去邀请")
        shows(screen, "20 亲密度邀请对方解锁。")
        assertEquals(listOf("""{"id":4}"""), notifications)
        LoginScreens.tap(screen, "我知道了")
        assertTrue(screen.isFinishing)

        WechatScreens.affinity(me, her) { it.score = 25.0 }
        screen = open(her)
        shows(screen, "女方填写微信号之后")
        LoginScreens.tap(screen, "发送邀请")
        shows(screen, "邀请已发送，请耐心等待对方接受邀请。")
        assertEquals("requested", statusOf(me, her))
        // The server sends her his invite card, which opens her answer.
        WechatScreens.card(me, R.id.avatar).performClick()
        val answer = LoginScreens.nextStarted(UnlockWechatActivity::class.java.name)!!
        assertEquals(listOf(me.user.id, "2"), listOf(answer.getStringExtra("userId"), answer.getStringExtra("requestSource")))
        // While she has not answered, he is asked to wait.
        screen = open(her)
        shows(screen, "你已经邀请对方填写微信")

        // An invite that crossed another one: the server refuses it as too many, and he is asked to wait.
        status(me, her, "none")
        screen = open(her)
        shows(screen, "女方填写微信号之后")
        status(me, her, "requested")
        LoginScreens.tap(screen, "发送邀请")
        shows(screen, "你已经邀请对方填写微信")
    }

    @Test
    fun womanAnswersTheInvite() {
        val him = WechatScreens.signIn("13900002173", Gender.MALE)
        val me = WechatScreens.signIn("13900002174", Gender.FEMALE, certified = true)
        // No WeChat id of hers yet, also when the test runs again.
        WechatScreens.setWechat(me, null)
        WechatScreens.affinity(me, him) { it.score = 25.0 }
        status(me, him, "requested")
        start(him)
        var screen = open(him, "requestSource" to "2")
        shows(screen, "对方想和你交换微信，是否查看？")
        LoginScreens.tap(screen, "暂不")
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals("none", statusOf(me, him))

        // Accepting needs her own WeChat id: the editor opens for it, then she picks the unlock affinity.
        status(me, him, "requested")
        screen = open(him, "requestSource" to "2")
        shows(screen, "对方想和你交换微信，是否查看？")
        LoginScreens.tap(screen, "去看看")
        val editorIntent = LoginScreens.nextStarted(EditWechatActivity::class.java.name)!!
        val editor = IncomeScreens.start(EditWechatActivity::class.java, editorIntent)
        // The editor fetches her id first: a save's answer posted to the same live data with it would be lost.
        val editorState = ViewModelProvider(editor)[EditWechatViewModel::class.java].state
        LoginScreens.idleUntil { editorState.value?.loading == false }
        editor.binding.inputText.setText("her_wechat_74")
        editor.binding.secondButton.performClick()
        LoginScreens.tap(editor, "确定")
        LoginScreens.idleUntil { editor.isFinishing }
        shadowOf(screen).receiveResult(editorIntent, shadowOf(editor).resultCode, null)
        shows(screen, "请单独对他设置解锁亲密度")
        LoginScreens.tap(screen, "去设置")
        // The special values from the pair's affinity up.
        assertEquals(listOf("30", "50", "100"), WechatScreens.pickerValues(screen))
        WechatScreens.pick(screen, "50")
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals("established", statusOf(me, him))
        assertEquals(50.0, WechatScreens.affinity(me, him) { it.thresholds[me.user.id] }!!, 0.0)
    }

    @Test
    fun womanTooLowAnAffinityTellsHim() {
        val him = WechatScreens.signIn("13900002175", Gender.MALE)
        val me = WechatScreens.signIn("13900002176", Gender.FEMALE, certified = true)
        start(him)
        var screen = open(him)
        shows(screen, "亲密度达到 20 后，男用户才可以发起解锁邀请。")
        assertEquals(listOf("""{"id":4}"""), notifications)
        LoginScreens.tap(screen, "我知道了")

        WechatScreens.affinity(me, him) { it.score = 25.0 }
        screen = open(him)
        shows(screen, "只有男用户可以发起解锁邀请。")
        LoginScreens.tap(screen, "我知道了")

        // Unlocked both ways, but his threshold for her is not reached.
        WechatScreens.setWechat(him, "his_wechat_75")
        status(me, him, "established")
        WechatScreens.affinity(me, him) { it.thresholds[him.user.id] = 30.0 }
        screen = open(him)
        shows(screen, "你和对方达到 30 亲密度，才可以解锁微信。")
        assertEquals(2, notifications.size)
    }

    @Test
    fun manReadsHerUnlockedWechat() {
        val her = WechatScreens.signIn("13900002177", Gender.FEMALE, certified = true)
        val me = WechatScreens.signIn("13900002178", Gender.MALE)
        WechatScreens.affinity(me, her) { it.score = 25.0 }
        status(me, her, "established")
        start(her)
        // She has no id yet: he may remind her.
        var screen = open(her)
        shows(screen, "对方没有填写微信号。")
        LoginScreens.tap(screen, "提醒对方填写")
        shows(screen, "已经提醒对方填写微信号，请耐心等待。")

        WechatScreens.setWechat(her, "her_wechat_77")
        screen = open(her)
        shows(screen, "交换微信后请注意保护个人隐私")
        LoginScreens.tap(screen, "去解锁")
        shows(screen, "her_wechat_77")
        assertTrue(LoginScreens.texts(screen).contains("u13900002177"))
        LoginScreens.tap(screen, "复制微信号")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("her_wechat_77", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("用户微信号已复制到剪切板", LoginScreens.lastToast())

        // Her threshold raised above their affinity: the safety tip, then what they still need.
        WechatScreens.affinity(me, her) { it.thresholds[her.user.id] = 40.0 }
        screen = open(her)
        shows(screen, "交换微信后请注意保护个人隐私")
        LoginScreens.tap(screen, "我知道了")
        shows(screen, "你和对方达到 40 亲密度，才可以解锁微信。")

        // From her card: the answer she gave.
        screen = open(her, "requestSource" to "2")
        shows(screen, "你已经接受了他的邀请")

        // His unlock had the server send them the unpaid certificate card, which opens the certificate.
        val card = WechatScreens.card(me, R.id.tv_title)
        assertEquals("申请平台脱单证书作为纪念", card.findViewById<TextView>(R.id.tv_title).text.toString())
        card.performClick()
        assertNotNull(LoginScreens.nextStarted(StopSingleCertActivity::class.java.name))
    }
}
