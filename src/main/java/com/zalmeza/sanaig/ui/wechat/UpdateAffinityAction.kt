package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import io.reactivex.rxjava3.core.Observable

class UpdateAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        // The starting score is stored before the request is built, so it is set even if the
        // request fails.
        activity.startAffinityValue = affinityInfo.score
        val model = activity.viewModel
        // Unit only seeds the chain; each step here uses kind 1.
        val observable = Observable.just(Unit).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnNext(UnlockWechatStepThree(model, 1)).flatMap(UnlockWechatStepTwo(model, 1))
        autodispose2.AutoDispose.autoDisposable(model).apply(observable).subscribe(UnlockWechatStepOne(model, 1))
    }
}
