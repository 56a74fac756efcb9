package com.zalmeza.sanaig.im

import com.netease.nim.uikit.business.session.module.input.OooO_2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.yunxin.nertc.model.ProfileManager
import errors.ErrorConsumers
import logging.AppLogger
import o00Ooo0o.o0ooOOo_2
import o00o000o.OooO0o_2
import java.util.concurrent.TimeUnit

/**
 * Failures and exceptions are only logged. Nothing here retries the login.
 */
internal class LoginCallback : RequestCallback<LoginInfo> {
    override fun onException(throwable: Throwable) {
        AppLogger.e("login exception: %s", throwable.toString())
    }

    override fun onFailed(i: Int) {
        AppLogger.e("chat login failed! errcode = $i")
    }

    override fun onSuccess(loginInfo: LoginInfo) {
        AppLogger.i("login success")
        // Stored before the chain below, so it is kept even if that chain fails.
        ProfileManager.getInstance().imAccId = loginInfo.account

        val messageService = NIMClient.getService(MsgService::class.java)
        val friendService = NIMClient.getService(FriendService::class.java)
        // The chain starts from Unit and is given 2 seconds through OooO0o0. The friend and
        // message services go to OooO_2. Errors go to ErrorConsumers.ON_ERROR.
        o0ooOOo_2.OooO(Unit)
            .OooOOO(OooO0o_2.OooO0O0)
            .OooO0o0(2, TimeUnit.SECONDS)
            .OooO0oO(androidx.constraintlayout.core.state.OooO0o_2(9))
            .OooOO0o(
                OooO_2(1, friendService, messageService),
                ErrorConsumers.ON_ERROR
            )
    }
}
