package com.zalmeza.sanaig.im

import android.content.Context
import android.content.Intent
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zalmeza.sanaig.ui.splash.SplashActivity

/**
 * Opens the app for a tapped mix-push notification. The payload names the session ("sessionID",
 * "sessionType"); it reaches SplashActivity as the IM notification extra, so the chat opens the
 * same way as for the SDK's own notifications. A payload without a session opens nothing.
 */
class NotificationClickHandler {
    fun onNotificationClicked(context: Context, payload: Map<String, String?>): Boolean {
        val sessionId = payload["sessionID"]
        if (sessionId.isNullOrEmpty()) {
            return false
        }
        val type = payload["sessionType"]?.toIntOrNull() ?: SessionTypeEnum.P2P.value
        val message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0L)
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayListOf(message))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        return true
    }
}
