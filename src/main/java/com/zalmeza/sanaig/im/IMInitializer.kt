package com.zalmeza.sanaig.im

import android.content.Context
import app.session.UserSession
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.custom.AVCardAttachment
import com.netease.nim.uikit.business.session.custom.CustomAttachParser
import com.netease.nim.uikit.business.session.custom.G2CallAttachment
import com.netease.nim.uikit.business.session.custom.GiftAttachment
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nim.uikit.business.session.custom.MsgViewHolderAVCard
import com.netease.nim.uikit.business.session.custom.MsgViewHolderG2Call
import com.netease.nim.uikit.business.session.custom.MsgViewHolderGift
import com.netease.nim.uikit.business.session.custom.MsgViewHolderHitting
import com.netease.nim.uikit.business.session.custom.MsgViewHolderStopSingleCert
import com.netease.nim.uikit.business.session.custom.MsgViewHolderWechatInvite
import com.netease.nim.uikit.business.session.custom.StopSingleCertAttachment
import com.netease.nim.uikit.business.session.custom.WechatInviteAttachment
import com.netease.nim.uikit.business.uinfo.UserAffinityCache
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.yunxin.nertc.model.ProfileManager
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall

/**
 * Sets up NetEase IM at start (App.onCreate). The SDK gets the stored login, so a user who is
 * already logged in is logged in to IM again without a new login (the same account and token as
 * AccountUseCase.login: the user's imId and kImToken). Then the UI kit, the app's custom messages
 * (their parser and view holders), the custom-notification observers (log, contact online), and
 * whether IM notifications show (not in youth mode, and only when the user left them on).
 */
object IMInitializer {
    /**
     * A conversation counts as low-affinity when its affinity is known and below this (℃); the
     * message tab's "clear" action removes those.
     */
    private const val LOW_AFFINITY = 1.0

    fun init(context: Context) {
        val options = SDKOptions()
        options.messageNotifierCustomization = NullNotifierCustomization()
        NIMClient.config(context, loginInfo(), options)
        NIMClient.initSDK()

        NimUIKit.init(context)
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(GiftAttachment::class.java, MsgViewHolderGift::class.java)
        NimUIKit.registerMsgItemViewHolder(HittingAttachment::class.java, MsgViewHolderHitting::class.java)
        NimUIKit.registerMsgItemViewHolder(G2CallAttachment::class.java, MsgViewHolderG2Call::class.java)
        NimUIKit.registerMsgItemViewHolder(AVCardAttachment::class.java, MsgViewHolderAVCard::class.java)
        NimUIKit.registerMsgItemViewHolder(WechatInviteAttachment::class.java, MsgViewHolderWechatInvite::class.java)
        NimUIKit.registerMsgItemViewHolder(StopSingleCertAttachment::class.java, MsgViewHolderStopSingleCert::class.java)
        RecentContactsFragment.setLowAffinityFilter { account ->
            val userId = UserInfoHelper.getUserId(account)
            val cache = UserAffinityCache.instance
            cache.containAffinity(userId) && (cache.getAffinity(userId).toDoubleOrNull() ?: 0.0) < LOW_AFFINITY
        }

        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(NotificationObserver(), true)
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(ContactOnlineObserver, true)
        NIMClient.toggleNotification(!UserSession.isYouthModeOpen() && UserSession.isNotificationEnabled())
        // An auto login skips LoginCallback, so the call kit learns the account here.
        NIMClient.getCurrentAccount()?.let { ProfileManager.getInstance().imAccId = it }
        NERTCVideoCall.sharedInstance().setCallServerService(CallServerImpl())
        NERTCVideoCall.sharedInstance().setCallOrderListener(CallStatusNotifier())
    }

    private fun loginInfo(): LoginInfo? {
        val account = UserSession.userInfo?.user?.imId ?: ""
        val token = try {
            UserSession.store?.decodeString("kImToken") ?: ""
        } catch (ex: Exception) {
            ""
        }
        return if (account.isNotBlank() && token.isNotBlank()) LoginInfo(account, token) else null
    }
}
