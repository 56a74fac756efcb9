package com.zalmeza.sanaig.ui.charge

import callback.UiEvent
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose

internal class UnlockLimitLoadAction(private val viewModel: UnLockRechargeLimitViewModel) : Function0<Unit> {
    override fun invoke() {
        val model = viewModel
        // A single Unit emission makes the chain below run once per call. The subscription is
        // bound to the view model's scope.
        val just = Observable.just(Unit)
        val observable = just.doOnNext(com.luck.picture.lib.OooO0o_2(13, viewModel)).flatMap(androidx.camera.core.impl.o00O0O_2(19, viewModel))
        AutoDispose.autoDisposable(model).apply(observable).subscribe(UiEvent(12, viewModel))
    }
}
