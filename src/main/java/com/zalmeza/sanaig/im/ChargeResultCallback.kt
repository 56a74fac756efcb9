/*
 * Adapts a send result into the caller's unlock callbacks. Success runs the success action.
 * Failure reports the error code, and an exception reports -1; both then delete the sent message
 * from local history and query history again for a fixed account id through HittingSender2.
 */
package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.ui.charge.UnlockLimitLoadAction
import com.zalmeza.sanaig.ui.charge.UnlockLimitResultHandler

internal class ChargeResultCallback(
    private val message: IMMessage,
    private val successCallback: UnlockLimitLoadAction,
    private val failureCallback: UnlockLimitResultHandler
) : RequestCallback<Void?> {
    override fun onSuccess(p0: Void?) {
        successCallback.invoke()
    }

    override fun onFailed(errorCode: Int) {
        failureCallback.invoke(errorCode)
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
        HittingSender2.queryMessageHistory("bnulm1")
    }

    override fun onException(e: Throwable?) {
        failureCallback.invoke(-1)
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
        HittingSender2.queryMessageHistory("bnulm1")
    }
}
