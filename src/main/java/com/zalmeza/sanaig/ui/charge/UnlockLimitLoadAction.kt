package com.zalmeza.sanaig.ui.charge

import app.api.AppError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

internal class UnlockLimitLoadAction(private val viewModel: UnLockRechargeLimitViewModel) : Function0<Unit> {
    override fun invoke() {
        val model = viewModel
        // A single Unit emission makes the chain below run once per call. The subscription is
        // bound to the view model's scope.
        // POST /v1/recharge/unlock-recharge-limit: loading first, then finished or the error.
        val just = Observable.just(Unit).subscribeOn(Schedulers.io())
        val observable = just.doOnNext(com.luck.picture.lib.OooO0o_2(13, viewModel)).flatMap {
            model.walletUseCase.api.unlockRechargeLimit().onErrorResumeNext { e: Throwable ->
                model.uiState.postValue(UnLockRechargeLimitViewModel.UiState(error = AppError.from(e)))
                Observable.empty()
            }
        }
        observable.to(AutoDispose.autoDisposable(model)).subscribe {
            model.uiState.postValue(UnLockRechargeLimitViewModel.UiState(finish = true))
        }
    }
}
