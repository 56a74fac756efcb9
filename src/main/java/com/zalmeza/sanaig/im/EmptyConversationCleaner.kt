/*
 * Removes the P2P recent-contact entry for the given account when the list delivered to this
 * callback holds fewer than two items.
 */
package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

internal class EmptyConversationCleaner(private val account: String) :
    RequestCallbackWrapper<List<*>?>() {

    override fun onResult(code: Int, result: List<*>?, exception: Throwable?) {
        // A null list does nothing, whatever the code or exception; an empty or one-item list
        // triggers the deletion.
        if (result != null && result.size < 2) {
            NIMClient.getService(MsgService::class.java).deleteRecentContact2(
                account,
                SessionTypeEnum.P2P
            )
        }
    }

}
