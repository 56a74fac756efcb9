/*
 * Logs the sender account and content of every custom notification it receives and takes no other
 * action.
 */
package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.CustomNotification
import logging.ErrorLogger.AppLogger
import java.io.Serializable

internal class NotificationObserver : Observer<CustomNotification>, Serializable {

    override fun onEvent(notification: CustomNotification) {
        AppLogger.log("custom notification from ${notification.fromAccount}: ${notification.content}")
    }

}
