package com.zalmeza.sanaig.im

import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.ActionRunnable
import androidx.camera.core.impl.OooOO0_2
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.CustomNotification

/**
 * The IM's "contact online" notice: a custom notification from the contact's session whose content is
 * the affinity with that contact (the app's own commands are JSON objects, {"id": n}, and are not this).
 * With the app in front, the prompt goes over the top screen (it waits while the splash is on top);
 * in the background, a system notification that opens home.
 */
internal object ContactOnlineObserver : Observer<CustomNotification> {
    const val CHANNEL_ID = "contact_online"

    override fun onEvent(notification: CustomNotification) {
        val content = notification.content ?: return
        if (content.trimStart().startsWith("{")) return
        if (AppUtils.isAppForeground()) {
            val user = NimUIKit.getUserInfoProvider().getUserInfo(notification.sessionId) ?: return
            Handler(Looper.getMainLooper()).post(ActionRunnable(11, user, content))
        } else {
            val manager = NotificationManagerCompat.from(Utils.getApp())
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName("上线提醒").build()
            )
            val builder = NotificationCompat.Builder(Utils.getApp(), CHANNEL_ID)
            OooOO0_2(7, notification).accept(builder)
            manager.notify(notification.sessionId.hashCode(), builder.build())
        }
    }
}
