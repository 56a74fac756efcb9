package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import io.reactivex.rxjava3.core.Observable

class UnlockAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel
        val userId = affinityInfo.userId

        // Kind 2 picks the unlock branches of each step handler, and the final result goes to
        // UnlockWechatStepTwo.
        val observable = Observable.just(userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnNext(UnlockWechatHandler(model, 2)).flatMap(UnlockWechatStepThree(model, 2))
        autodispose2.AutoDispose.autoDisposable(model).apply(observable).subscribe(UnlockWechatStepTwo(model, 2))
    }
}
