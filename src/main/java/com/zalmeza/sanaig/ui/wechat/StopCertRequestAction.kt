/*
 * Starts the stop-cert request for the activity's userId. On the io scheduler it posts a pending
 * state, maps through StopSingleCertRequestMapper kind 1 and hands results to
 * StopCertResultConsumer kind 1, bound to the model's dispose scope.
 */
package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.core.Observable

class StopCertRequestAction(
    private val activity: StopSingleCertActivity
) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel.value
        // userId must be set before invoking; a null here throws at once.
        val userId = activity.userId!!
        val observable = Observable.just(userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnNext(StopCertToastConsumer(model, 1)).flatMap(StopSingleCertRequestMapper(model, 1))
        observable.to(autodispose2.AutoDispose.autoDisposable(model)).subscribe(StopCertResultConsumer(userId, model, 1))
    }
}
