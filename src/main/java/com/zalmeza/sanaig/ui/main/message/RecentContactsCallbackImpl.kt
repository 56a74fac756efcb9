/*
 * Connects the NIM UI kit's recent-contacts list to the message tab. Unread totals go to the
 * fragment and to the main navigation badge. A tapped row opens a one-to-one session. Custom
 * attachments become short preview strings.
 */
package com.zalmeza.sanaig.ui.main.message

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.recent.RecentContactsCallback
import com.netease.nim.uikit.business.session.custom.AVCardAttachment
import com.netease.nim.uikit.business.session.custom.G2CallAttachment
import com.netease.nim.uikit.business.session.custom.GiftAttachment
import com.netease.nim.uikit.business.session.custom.HittingAttachment
import com.netease.nim.uikit.business.session.custom.StopSingleCertAttachment
import com.netease.nim.uikit.business.session.custom.WechatInviteAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zalmeza.sanaig.library.model.G2Type
import com.zalmeza.sanaig.ui.main.MainActivity

/**
 * The message tab's side of the recent conversations list: keeps the unread total on the tab's badge,
 * opens a tapped conversation, and gives the list text of the app's custom messages.
 */
class RecentContactsCallbackImpl(private val fragment: MessageFragment) : RecentContactsCallback {

    override fun onRecentContactsLoaded() {
    }

    override fun onUnreadCountChange(unreadCount: Int) {
        // The total is also kept on the fragment. The badge update is skipped when the fragment is
        // detached or its activity is not MainActivity, because the as? cast then gives null.
        fragment.unreadCount = unreadCount
        (fragment.activity as? MainActivity)?.navigation?.setMessageNumber(MainActivity.TAB_MESSAGE, unreadCount)
    }

    override fun onItemClick(recent: RecentContact) {
        // A detached fragment has no context, so the tap does nothing.
        val context = fragment.context ?: return
        // Every row opens a one-to-one session, with contactId as the peer.
        NimUIKit.startP2PSession(context, recent.contactId)
    }

    override fun getDigestOfAttachment(recent: RecentContact, attachment: MsgAttachment): String? {
        // A greeting shows its own content. A call card compares its type with G2Type.AUDIO's
        // value, so any other type reads as a video call. Attachments not listed here give null.
        return when (attachment) {
            is GiftAttachment -> "[礼物]"
            is HittingAttachment -> attachment.content
            is G2CallAttachment -> if (attachment.type == G2Type.AUDIO.value) "[语音通话]" else "[视频通话]"
            is AVCardAttachment -> "[视频名片]"
            is WechatInviteAttachment -> "[微信名片]"
            is StopSingleCertAttachment -> "[脱单证明]"
            else -> null
        }
    }

    /**
     * Tip messages get no custom preview text.
     */
    override fun getDigestOfTipMsg(recent: RecentContact): String? = null
}
