/*
 * Serves two RxJava roles, and each uses a different view model type. accept reports a chosen
 * affinity on SetSpecialWechatAffinityViewModel, while apply replies to an invite through
 * UnLockWechatViewModel's API. Each method casts model to its own type, so an instance works only
 * in the role that matches the model it was built with.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.network.model.request.AffinityReplyRequest
import io.reactivex.rxjava3.core.Observable

@Suppress("UNCHECKED_CAST")
class SpecialAffinityResultHandler<T : Any, R : Any>(
    val model: BaseViewModel,
    val value: Int

) : io.reactivex.rxjava3.functions.Consumer<T>, io.reactivex.rxjava3.functions.Function<T, R> {
    override fun accept(result: T) {
        val model = model as SetSpecialWechatAffinityViewModel

        // value is sent as text both here and in the reply. For example, 520 becomes "520".
        model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, newAffinity = this.value.toString()))


    }

    /** Accepts the peer's invite with this unlock affinity (POST .../invite/reply). */
    override fun apply(input: T): R {
        val model = model as UnLockWechatViewModel
        // The input must be the inviter's id as a String. A failed reply goes to an
        // UnlockWechatHandler of kind 4, which posts to inviteState and ends the stream empty.
        val userId = input as String
        return model.wechatRepository.api.replyAffinityInvite(userId, AffinityReplyRequest(true, this.value.toString()))
            .toObservable()
            .onErrorResumeNext(UnlockWechatHandler<Throwable, Observable<Unit>>(model, 4)) as R
    }
}
