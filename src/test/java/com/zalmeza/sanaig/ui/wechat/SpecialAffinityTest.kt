/*
 * Tests the screen where a woman sets the affinity one man needs before he can unlock her WeChat
 * id. Each test signs users in and stores an invite status for the pair in the server's affinity
 * record. It then opens the screen through the router with his user id, and checks the toast,
 * dialog or picker the screen answers with. status() and WechatScreens.affinity let a test both
 * change and read the server's record for the pair.
 */
package com.zalmeza.sanaig.ui.wechat

import android.view.WindowManager
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A woman sets the unlock affinity that one man needs to read her WeChat id. */
@RunWith(RobolectricTestRunner::class)
class SpecialAffinityTest : ServerTest() {
    /**
     * Writes the same status string under both users' ids in the pair's thresholdStatus map.
     */
    private fun status(me: UserInfo, him: UserInfo, status: String) =
        WechatScreens.affinity(me, him) { it.thresholdStatus[me.user.id] = status; it.thresholdStatus[him.user.id] = status }

    /**
     * The man's id goes to the screen as the "userId" extra.
     */
    private fun open(him: UserInfo) =
        WechatScreens.route(SetSpecialWechatAffinityActivity::class.java, "/app/user/wechat_special_affinity", "userId" to him.user.id)

    @Test
    fun acceptedInviteLetsHerPickALowerAffinity() {
        val him = WechatScreens.signIn("13900002151", Gender.MALE)
        val me = WechatScreens.signIn("13900002152", Gender.FEMALE, certified = true)
        // She needs a WeChat id; without one the screen sends her to the editor, as the second
        // test shows.
        WechatScreens.setWechat(me, "her_wechat_52")
        status(me, him, "established")
        WechatScreens.home()
        val screen = open(him)
        // The window flag must be set; the bitwise and is nonzero only if FLAG_SECURE is present.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("当前解锁微信需要亲密度 20") }
        LoginScreens.tap(screen, "修改解锁亲密度")
        // The special values up to the affinity she needs now (the server's default 20).
        assertEquals(listOf("5", "10", "15", "20"), WechatScreens.pickerValues(screen))
        WechatScreens.pick(screen, "15")
        // The picker's close ends the screen; the server's answer is told by a toast.
        LoginScreens.idleUntil { LoginScreens.lastToast() == "解锁亲密度已经设置为 15" }
        assertTrue(screen.isFinishing)
        // The server now keeps 15.0 under her id for this pair.
        assertEquals(15.0, WechatScreens.affinity(me, him) { it.thresholds[me.user.id] }!!, 0.0)
    }

    @Test
    fun eachOtherStateSaysWhyNot() {
        val me = WechatScreens.signIn("13900002153", Gender.FEMALE, certified = true)
        val none = WechatScreens.signIn("13900002154", Gender.MALE)
        val requested = WechatScreens.signIn("13900002155", Gender.MALE)
        val accepted = WechatScreens.signIn("13900002156", Gender.MALE)
        // Her number is signed in once more after the three men, so the screens open in her
        // session.
        WechatScreens.signIn("13900002153", Gender.FEMALE, certified = true)
        status(me, requested, "requested")
        status(me, accepted, "established")
        WechatScreens.home()
        // With no invite, or an invite she has not accepted, the screen closes itself with the
        // matching toast.
        for ((him, message) in listOf(none to "男用户还没有发送解锁邀请，无法设置", requested to "你还没有接受男用户解锁邀请，无法设置")) {
            val screen = open(him)
            LoginScreens.idleUntil { screen.isFinishing }
            assertEquals(message, LoginScreens.lastToast())
        }
        // Accepted, but she has no WeChat id: the editor opens first.
        val screen = open(accepted)
        LoginScreens.idleUntil { LoginScreens.texts(screen).contains("你还没有设置解锁的微信") }
        LoginScreens.tap(screen, "去设置")
        // Tapping the dialog's button starts the WeChat editor.
        assertEquals(EditWechatActivity::class.java.name, LoginScreens.nextStarted()!!.component!!.className)
    }
}
