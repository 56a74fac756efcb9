/*
 * Turns an upstream error into an empty Observable after posting a failed bind state, so the
 * stream completes without signalling the error.
 */
package com.zalmeza.sanaig.ui.invite

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class InviteErrorMapper<T : Any>(val viewModel: BindInviteCodeViewModel, val kind: Int) : Function<Throwable, Observable<T>> {
    override fun apply(t: Throwable): Observable<T> = when (kind) {
        // Kind 0 posts bindSuccess false without the error, while any other kind also passes along
        // the throwable.
        0 -> with(viewModel) {
            //绑定邀请码失败
            resultLiveData.postValue(BindInviteCodeViewState(bindSuccess = false))

            Observable.empty()

        }
        else -> with(viewModel) {
            resultLiveData.postValue(BindInviteCodeViewState(error = t, bindSuccess = false))
            Observable.empty()
        }
    }
}
