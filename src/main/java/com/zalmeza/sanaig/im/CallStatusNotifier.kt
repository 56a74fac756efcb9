/*
 * Turns call outcome events from the call SDK into a custom P2P chat message to the other party.
 * Each listener method maps the channel type to a G2Type, picks its own fixed call-type number and
 * passes the result code to one shared sender. That sender posts the message and adds it to the
 * open chat view only when the code is 0.
 */
package com.zalmeza.sanaig.im

import com.netease.nim.uikit.business.session.custom.G2CallAttachment
import com.netease.nim.uikit.business.session.helper.MessageHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.nertc.nertcvideocall.model.CallOrderListener
import com.zalmeza.sanaig.library.model.G2Type

class CallStatusNotifier: CallOrderListener {
    /**
     * Audio and video map one to one; any other channel type falls back to VIDEO.
     */
    private fun toG2Type(channelType: ChannelType): G2Type {
        return when (channelType) {
            ChannelType.AUDIO -> G2Type.AUDIO
            ChannelType.VIDEO -> G2Type.VIDEO
            else -> {
                G2Type.VIDEO
            }
        }
    }

    private fun sendCallResultMessage(g2Type: G2Type, to: String, callType: Int, code: Int) {
        // A nonzero code sends nothing. Example: onReject(AUDIO, "a1", 0) sends an attachment
        // built from G2Type.AUDIO's value, call type 3 and 0 to "a1", while onReject(AUDIO, "a1",
        // 5) sends nothing.
        if (code == 0) {
            val type = g2Type.value
            val attachment = G2CallAttachment(type, callType, 0)
            val content = "[通话消息]"
            val chatMessage = MessageBuilder
                .createCustomMessage(to, SessionTypeEnum.P2P, content, attachment)
            NIMClient.getService(MsgService::class.java).sendMessage(chatMessage, false)
            // 更新界面
            MessageHelper.getInstance().notifyAddMessage(chatMessage)
        }
    }

    override fun onBusy(channelType: ChannelType, accountId: String, i: Int) {
        sendCallResultMessage(toG2Type(channelType), accountId, 5, i)
    }

    override fun onCanceled(channelType: ChannelType, accountId: String, i: Int) {
        sendCallResultMessage(toG2Type(channelType), accountId, 2, i)
    }

    override fun onNoCoin(channelType: ChannelType, accountId: String, i: Int) {
        sendCallResultMessage(toG2Type(channelType), accountId, 6, i)
    }

    override fun onReject(channelType: ChannelType, accountId: String, i: Int) {
        sendCallResultMessage(toG2Type(channelType), accountId, 3, i)
    }

    override fun onTimeout(channelType: ChannelType, accountId: String, i: Int) {
        sendCallResultMessage(toG2Type(channelType), accountId, 4, i)
    }
}
