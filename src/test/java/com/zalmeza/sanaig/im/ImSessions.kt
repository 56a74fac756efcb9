package com.zalmeza.sanaig.im

import android.os.Looper
import android.widget.TextView
import app.session.AppSettings
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.usecase.AccountUseCase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** IM set-up for tests: the consent the IM waits for, IM logins of the two sides, and waiting for background work. */
object ImSessions {
    /** The app starts the IM once the privacy policy is accepted; this accepts it as the splash does. */
    fun consent() {
        if (!AppSettings.settings.getBoolean("kShowPolicy", false)) {
            AppSettings.settings.put("kShowPolicy", true)
            LiveEventBus.get<Any>("PolicyCompletedEvent").post("")
        }
        idle()
    }

    /** The signed-in account logs in to IM as the app does after a login; the home screen it opens is dropped. */
    fun logInCurrent() {
        AccountUseCase.login("phone", false)
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }

    /** The other phone: [info]'s account logs in to IM (only one IM account is online in this process). */
    fun logIn(info: UserInfo) {
        NimUIKit.login(LoginInfo(info.user.imId!!, info.imToken), null)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stored messages of the IM account logged in here with [account], oldest first. */
    fun messages(account: String): List<IMMessage> {
        var list: List<IMMessage>? = null
        NIMClient.getService(MsgService::class.java).queryMessageList(account, SessionTypeEnum.P2P, 0L, 100)
            .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                    list = result
                }
            })
        idle()
        return list!!
    }

    /** The text of the last toast (the app's ToastUtils shows it in its own view, the kit as a plain text toast). */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            ?: ShadowToast.getTextOfLatestToast()

    /** Runs the main looper until [done] holds (background requests post their results to it). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
