/*
 * Forwards a send result to the given callbacks, passing -1 for an exception. On failure or
 * exception it deletes the sent message from local history, without the history re-query that
 * ChargeResultCallback performs.
 */
package com.zalmeza.sanaig.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage

class ResultCallback(
    private val successCallback: HittingSuccessCallback,
    private val failureCallback: HittingFailureCallback,
    private val message: IMMessage
) : RequestCallback<Void?> {
    override fun onSuccess(p0: Void?) {
        successCallback.invoke()
    }

    override fun onFailed(errorCode: Int) {
        failureCallback.invoke(errorCode)
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }

    override fun onException(e: Throwable?) {
        failureCallback.invoke(-1)
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }
}
