/*
 * A certified woman opens the WeChat editor through the router three times. The tests check the
 * format toasts, the one-time confirmation, saving and deleting, comparing each result with the id
 * the server keeps. save() types text and presses the save button. LoginScreens.idleUntil waits
 * for the asynchronous answer before toasts or results are read.
 */
package com.zalmeza.sanaig.ui.wechat

import android.app.Activity
import app.session.UserSession
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A woman edits her WeChat id, which the server keeps for the users who unlock it. */
@RunWith(RobolectricTestRunner::class)
class EditWechatTest : ServerTest() {
    /**
     * The second button saves; the first one deletes.
     */
    private fun save(screen: EditWechatActivity, text: String) {
        screen.binding.inputText.setText(text)
        screen.binding.secondButton.performClick()
    }

    @Test
    fun checksTheIdConfirmsOnceSavesAndDeletes() {
        val me = WechatScreens.signIn("13900002141", Gender.FEMALE, certified = true)
        WechatScreens.home()
        val screen = WechatScreens.route(EditWechatActivity::class.java, "/app/user/wechat_editor")
        // Waits until the session holds her WeChat record before typing, so saves are judged
        // against the loaded state.
        LoginScreens.idleUntil { UserSession.userWechat != null }
        save(screen, "abc12")
        // The short id fails the format check, and an id beginning with wxid_ gets its own refusal
        // toast.
        assertEquals("微信号/手机号格式错误，请输入正确的微信号/手机号", LoginScreens.lastToast())
        save(screen, "wxid_abc123")
        assertEquals("wxid 开头的微信号无法搜索，请修改微信号或者直接输入微信绑定的手机号", LoginScreens.lastToast())

        // The first save of a woman asks her to confirm.
        save(screen, " my_wechat_01 ")
        assertTrue(LoginScreens.texts(screen).contains("请确认微信号填写正确，填写他人或虚假的微信号将被封号"))
        LoginScreens.tap(screen, "确定")
        LoginScreens.idleUntil { screen.isFinishing }
        assertEquals("保存成功", LoginScreens.lastToast())
        // The editor reports success to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("my_wechat_01", WechatScreens.wechatOf(me))

        // Next time the saved id shows, and a new one is saved without asking.
        val again = WechatScreens.route(EditWechatActivity::class.java, "/app/user/wechat_editor")
        // The saved id is prefilled.
        assertEquals("my_wechat_01", again.binding.inputText.text.toString())
        // A hyphen is accepted, and no confirmation dialog appears this time.
        save(again, "my-wechat-02")
        LoginScreens.idleUntil { again.isFinishing }
        assertEquals("my-wechat-02", WechatScreens.wechatOf(me))

        // Deleting asks first; cancel keeps the id.
        val third = WechatScreens.route(EditWechatActivity::class.java, "/app/user/wechat_editor")
        // Delete opens a dialog; cancelling leaves the screen open, and confirming clears the id
        // on the server.
        third.binding.firstButton.performClick()
        LoginScreens.tap(third, "取消")
        assertFalse(third.isFinishing)
        third.binding.firstButton.performClick()
        LoginScreens.tap(third, "确定")
        LoginScreens.idleUntil { third.isFinishing }
        assertEquals("删除成功", LoginScreens.lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(third).resultCode)
        assertNull(WechatScreens.wechatOf(me))
    }
}
