package com.zalmeza.sanaig.ui.invite

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

/**
 * kind 0 reports a failed bind without an error; any other kind expects `t` to be a Throwable.
 * Both return the same value.
 */
class InviteErrorMapper(val viewModel: BindInviteCodeViewModel, val kind: Int) : Function {
    override fun apply(t: Any): Any = when (kind) {
        0 -> with(viewModel) {
            //绑定邀请码失败
            resultLiveData.postValue(BindInviteCodeViewState(bindDone = false))

            ObservableEmpty.INSTANCE

        }
        else -> with(viewModel) {
            resultLiveData.postValue(BindInviteCodeViewState(error = t as Throwable, bindDone = false))
            ObservableEmpty.INSTANCE
        }
    }
}
