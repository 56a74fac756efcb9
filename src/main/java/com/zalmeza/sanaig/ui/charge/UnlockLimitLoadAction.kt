package com.zalmeza.sanaig.ui.charge

import callback.UiEvent
import reactive.AlipayAuthObservable
import app.storage.MapUtils

internal class UnlockLimitLoadAction(private val viewModel: UnLockRechargeLimitViewModel) : Function0<Unit> {
    override fun invoke() {
        val model = viewModel
        // A single Unit emission makes the chain below run once per call. The subscription is
        // bound to the view model's scope.
        val just = AlipayAuthObservable.just(Unit)
        val observable = io.reactivex.rxjava3.internal.operators.observable.OooOOO_2(
            just,
            com.luck.picture.lib.OooO0o_2(13, viewModel)
        ).flatMap(androidx.camera.core.impl.o00O0O_2(19, viewModel))
        MapUtils.scope(model).bind(observable).subscribe(UiEvent(12, viewModel))
    }
}
