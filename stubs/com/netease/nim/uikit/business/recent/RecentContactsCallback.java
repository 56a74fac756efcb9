// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): what the app tells and is told by the recent conversations list (RecentContactsFragment).
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The list text of a conversation whose last message is a custom one; null gives the message content. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The list text of a conversation whose last message is a tip; null gives the message content. */
    String getDigestOfTipMsg(RecentContact recent);
}
