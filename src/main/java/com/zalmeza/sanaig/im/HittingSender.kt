/*
 * Builds one P2P custom message carrying a randomly chosen phrase, sends it to the given user and
 * reports the outcome. As a () -> Unit, an instance fits wherever a no-argument action is
 * expected, such as ContactOnlineDialog's confirm action. Push text, payload and an anti-cheating
 * extension are attached before sending, and ResultCallback routes the outcome to the success or
 * failure object, each of which logs an analytics event.
 */
package com.zalmeza.sanaig.im

import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nim.uikit.business.session.helper.MessageHelper
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.utils.ChatPhrases
import logging.ErrorLogger.AppLogger
import org.json.JSONObject
import java.util.Locale

// Sends a random greeting phrase to the user as a custom hitting message
class HittingSender(
    private val userInfo: UserInfo
) : () -> Unit {

    override fun invoke() {
        send()
    }

    fun send() {
        val userId = userInfo.account
        // The index is uniformly random; thirdPhrases must not be empty, since random() on an
        // empty range throws.
        val content = ChatPhrases.thirdPhrases.let { it[(0 until it.size).random()] }
        val attachment = HittingAttachment(content)
        // Only a female session user sends with charged set to false; otherwise the attachment
        // keeps its own value.
        if(UserSession.gender==Gender.FEMALE){
            attachment.charged = false
        }
        // The account is lowercased with the root locale.
        val message = MessageBuilder.createCustomMessage(
            userId.lowercase(Locale.ROOT),
            SessionTypeEnum.P2P,
            content,
            attachment
        )
        val pushProvider = NimUIKitImpl.getCustomPushContentProvider()
        // Without a provider, an empty push text or a null payload, the message keeps what
        // MessageBuilder set.
        if (pushProvider != null) {
            val pushContent = pushProvider.getPushContent(message)
            val pushPayload = pushProvider.getPushPayload(message)
            if (!TextUtils.isEmpty(pushContent)) {
                message.pushContent = pushContent
            }
            if (pushPayload != null) {
                message.pushPayload = pushPayload
            }
        }
        runCatching {
            val obj = JSONObject()
            // Any gender other than MALE, including an unset one, is reported as 2, so the
            // extension reads {"extension":{"gender":1}} only for male users.
            val gender = if (UserSession.gender == Gender.MALE) 1 else 2
            obj.put("extension", JSONObject().apply {
                put("gender", gender)
            })
            message.setYidunAntiCheating(obj.toString())
        }.onFailure {
            AppLogger.error(it)
        }

        val nimService = NIMClient.getService(
            MsgService::class.java
        )
        val ms = nimService.sendMessage(message, false)
        ms.setCallback(
                ResultCallback(
                    HittingSuccessCallback,
                    HittingFailureCallback,
                    message
                )
        )
        // This runs right after the send starts, without waiting for the callback, so the message
        // is added before its result is known.
        MessageHelper.getInstance().notifyAddMessage(message)
    }

    object HittingSuccessCallback : () -> Unit {
        override fun invoke() {
            AnalyticsTracker.logEvent(
                "send_online_hitting", mapOf(
                    "the_result" to "success"
                )
            )
        }
    }

    object HittingFailureCallback : (Int) -> Unit {
        override fun invoke(int: Int) {
            AnalyticsTracker.logEvent(
                "send_online_hitting", mapOf(
                    "the_result" to "fail"
                )
            )
            // The failure code picks one of three toasts: 20004 and 20006 each have their own, and
            // every other code gets the third.
            when (int) {
                20004 -> ToastUtils.showShort(2131820937)
                20006 -> ToastUtils.showShort(2131820936)
                else -> ToastUtils.showShort(2131820935)
            }
        }
    }
}
