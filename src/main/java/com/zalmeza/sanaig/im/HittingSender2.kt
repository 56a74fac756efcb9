/*
 * Sends a greeting to one user as a custom P2P message and keeps local history in line with the
 * send result. The text is the user's saved greeting, or a random phrase from a gender-specific
 * list when that greeting is blank or matches a filter pattern. On failure the message is removed
 * locally and the conversation is queried again. One error code instead keeps the message as sent
 * and adds a local tip.
 */
package com.zalmeza.sanaig.im

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nim.uikit.business.session.helper.MessageHelper
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.utils.ChatPhrases
import app.session.UserSession
import java.util.Locale
import java.util.regex.Pattern

typealias HittingSuccessCallback = () -> Unit
typealias HittingFailureCallback = (Int) -> Unit
object HittingSender2 {
    /**
     * Reads up to the 5 most recent messages of the P2P session with accountId, from time 0L, and
     * hands the list to an EmptyConversationCleaner built for the same account.
     */
    fun queryMessageHistory(accountId: String) {
        NIMClient.getService(MsgService::class.java)
            .queryMessageList(accountId, SessionTypeEnum.P2P, 0L, 5)
            .setCallback(EmptyConversationCleaner(accountId) as RequestCallback<MutableList<IMMessage>?>)
    }

    /**
     * Builds, sends and shows the message in one pass. The chat view is told about the message
     * right after the send is issued, before any callback runs, so a failed send removes a message
     * the user has already seen.
     */
    fun sendHittingMessage(accountId: String, onSuccess: HittingSuccessCallback, onFailed: HittingFailureCallback) {
        var hittingPhrase: String?

        when(UserSession.gender){
            Gender.MALE -> {
                 hittingPhrase = UserSession.userInfo?.user?.hitting
                 when{
                     hittingPhrase.isNullOrBlank() -> hittingPhrase = ChatPhrases.firstPhrases[(0 until ChatPhrases.firstPhrases.size).random()]
                     // This branch is reached only when the phrase is non-blank, so !! holds.
                     // Pattern.matches needs the whole phrase to match: "12345" or "QQ" is
                     // replaced, but "my qq" or "call 12345" is kept.
                     Pattern.matches("([\\d壹贰叁肆伍陆柒捌玖零一二三四五六七八九〇]{4,12})", hittingPhrase!!) || Pattern.matches("(?i)(qq|\\+q)", hittingPhrase!!) || Pattern.matches("(?i)(wx|vx|\\+v|微信|\\+微|weixin)", hittingPhrase!!) -> hittingPhrase = ChatPhrases.firstPhrases[(0 until ChatPhrases.firstPhrases.size).random()]
                 }
            }
            Gender.FEMALE -> {
                hittingPhrase = UserSession.userInfo?.user?.hitting
                when{
                    hittingPhrase.isNullOrBlank() -> hittingPhrase = ChatPhrases.secondPhrases[(0 until ChatPhrases.secondPhrases.size).random()]
                    Pattern.matches("([\\d壹贰叁肆伍陆柒捌玖零一二三四五六七八九〇]{4,12})", hittingPhrase!!) || Pattern.matches("(?i)(qq|\\+q)", hittingPhrase!!) || Pattern.matches("(?i)(wx|vx|\\+v|微信|\\+微|weixin)", hittingPhrase!!) -> hittingPhrase = ChatPhrases.secondPhrases[(0 until ChatPhrases.secondPhrases.size).random()]
                }
            }
        }

        val attachment = HittingAttachment(hittingPhrase)
        // Female senders' greetings are marked as not charged; male senders keep the attachment's
        // default.
        if (UserSession.gender == Gender.FEMALE) {
            attachment.charged = false
        }
        // Locale.ROOT keeps lowercasing independent of the device locale; only the message
        // recipient uses the lowercased id.
        val lowercaseAccountId = accountId.lowercase(Locale.ROOT)

        val imMessage = MessageBuilder.createCustomMessage(
            lowercaseAccountId, SessionTypeEnum.P2P,
            hittingPhrase!!, attachment
        )

        val provider =
            NimUIKitImpl.getCustomPushContentProvider()
        // Push text is applied only when non-empty and the payload only when non-null, so a
        // provider returning neither leaves the message's push fields untouched.
        if (provider != null) {
            val pushContent = provider.getPushContent(imMessage)
            val payload = provider.getPushPayload(imMessage)
            if (!TextUtils.isEmpty(pushContent)) {
                imMessage.setPushContent(pushContent)
            }

            if (payload != null) {
                imMessage.setPushPayload(payload)
            }
        }

        // sendMessage
        NIMClient.getService(MsgService::class.java)
            .sendMessage(imMessage, false)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    onSuccess.invoke()
                }

                override fun onFailed(errorCode: Int) {
                    // For this code the failure callback is not run. Instead the message is marked
                    // successful locally, and a tip whose text comes from a string resource is
                    // saved beside it without adding to the unread count.
                    if(errorCode == 7101){
                        imMessage.status = MsgStatusEnum.success
                        NIMClient.getService(MsgService::class.java)
                            .updateIMMessageStatus(imMessage)
                        val tip = MessageBuilder.createTipMessage(imMessage.sessionId, imMessage.sessionType).apply {
                            content = Utils.getApp().getString(R.string.disable_charge_msg_send_in_black)
                            status = MsgStatusEnum.success
                            val config = CustomMessageConfig().apply {
                                enableUnreadCount = false
                            }
                            setConfig(config)
                        }
                        NIMClient.getService(MsgService::class.java).saveMessageToLocal(tip,true)
                    }else{
                        onFailed.invoke(errorCode)
                        NIMClient.getService(MsgService::class.java).deleteChattingHistory(imMessage)
                        queryMessageHistory(accountId)
                    }
                }

                override fun onException(p0: Throwable?) {
                    onFailed.invoke(-1)
                    NIMClient.getService(MsgService::class.java).deleteChattingHistory(imMessage)
                    queryMessageHistory(accountId)
                }
            })

        // 更新界面
        MessageHelper.getInstance().notifyAddMessage(imMessage)
    }
}
