/*
 * Runs the two real-name requests on the IO scheduler, each subscription scoped to this view model
 * through AutoDispose. certifyId links them: the submission keeps it, and startCertify uses it
 * once and clears it. Calls must go isDeleteMode first, then submitRealName, then startCertify.
 */
package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel

import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 实名认证ViewModel
 */
@HiltViewModel
class RealNameAuthViewModel @Inject constructor(val userUseCase: AccountUseCase) : BaseViewModel() {

    val resultLiveData = MutableLiveData<RealNameViewState>()
    /**
     * Null means no pending certification, and startCertify then does nothing.
     */
    var certifyId: String? = null
    var isDeleteMode: Boolean = false

    /**
     * POST /v1/account/auth/real-name; the answer's certify id is kept and its URL posted for the
     * face verification.
     */
    fun submitRealName(realName: String, idCard: String, returnUrl: String, bizCode: String) {
        // 修改实名信息时先删除已有的认证
        val observable: Observable<Unit> = if (isDeleteMode) {
            // The submission runs only after this request completes, since it is chained by
            // flatMap; if this request fails, the submission is skipped and the error consumer
            // gets the failure.
            userUseCase.api.api.startRealNameAuth().toObservable()
        } else {
            // A single Unit lets the same flatMap chain run the submission at once.
            Observable.just(Unit)
        }
        val single = observable.subscribeOn(Schedulers.io())
            .flatMap(RealNameSubmitFunction(this, realName, idCard, returnUrl, bizCode))
        single.to(AutoDispose.autoDisposable(this))
            .subscribe(RealNameAuthCallbacks(this), AuthResultConsumer(this, 1))
    }

    /** GET /v1/account/auth/real-name?certify_id= for the pending certification. */
    fun startCertify() {
        val id = certifyId ?: return
        // Cleared before the query, so a second call does nothing until a new submission keeps
        // another id.
        certifyId = null
        val single = Observable.just(id)
            .subscribeOn(Schedulers.io())
            .flatMap(RealNameAuthCallbacks(this))
        single.to(AutoDispose.autoDisposable(this))
            .subscribe(AuthResultConsumer(this, 0), AuthResultConsumer(this, 1))
    }

}
