/*
 * Implements the message-notifier customization with all four hooks returning null for every
 * message, ignoring the string and message passed in. The SDK therefore receives no category,
 * content, revoke tip or ticker from this object.
 */
package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class NullNotifierCustomization : MessageNotifierCustomization {
    override fun makeCategory(message: IMMessage?): String? {
        return null
    }

    override fun makeNotifyContent(
        s: String?,
        message: IMMessage?,
    ): String? {
        return null
    }

    override fun makeRevokeMsgTip(
        s: String?,
        message: IMMessage?,
    ): String? {
        return null
    }

    override fun makeTicker(
        s: String?,
        message: IMMessage?,
    ): String? {
        return null
    }

}
