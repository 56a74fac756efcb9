/*
 * Handles the result of an IM login. Failures and exceptions are only logged. Success records the
 * logged-in account and starts a background job that waits two seconds on the io scheduler. After
 * the wait, the job hands the friend and message services, fetched on the calling thread
 * beforehand, to the subscriber built by OooO_2.
 */
package com.zalmeza.sanaig.im

import com.netease.nim.uikit.business.session.module.input.OooO_2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.yunxin.nertc.model.ProfileManager
import io.reactivex.rxjava3.internal.functions.Functions
import logging.ErrorLogger.AppLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class LoginCallback : RequestCallback<LoginInfo> {
    override fun onException(throwable: Throwable) {
        AppLogger.log("login exception: $throwable")
    }

    /**
     * Only the error code is logged, and no retry is made.
     */
    override fun onFailed(i: Int) {
        AppLogger.log("chat login failed! errcode = $i")
    }

    override fun onSuccess(loginInfo: LoginInfo) {
        AppLogger.log("login success")
        // The account is stored before the delayed job starts, so it is already set when this
        // method returns.
        ProfileManager.getInstance().imAccId = loginInfo.account

        val messageService = NIMClient.getService(MsgService::class.java)
        val friendService = NIMClient.getService(FriendService::class.java)
        // The chain starts from Unit and is given 2 seconds through OooO0o0. The friend and
        // message services go to OooO_2. Errors go to Functions.ON_ERROR_MISSING.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .delay(2, TimeUnit.SECONDS)
            .flatMap(androidx.constraintlayout.core.state.OooO0o_2<Unit, Observable<Unit>>(9))
            .subscribe(
                OooO_2<Unit, Unit>(1, friendService, messageService),
                Functions.ON_ERROR_MISSING
            )
    }
}
