package com.zalmeza.sanaig.ui.invite

import io.reactivex.rxjava3.functions.Function
import provider.ResultMapper

/**
 * Maps a trigger to a request; [mode] 0 loads the user's bind code info,
 * any other value binds the given invite code.
 */
class InviteCodeRequestFunction(val viewModel: BindInviteCodeViewModel, val mode: Int) :
    Function<Any, Any> {

    override fun apply(item: Any): Any {
        when (mode) {
            0 -> {
                // The item is not used when loading; only the binding request reads it.
                val single = viewModel.userUseCase.api.api.getUserBindCode()
                val observable = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                    single, androidx.constraintlayout.core.state.OooO0O0_2(20)
                ).toObservable()
                return io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    observable, InviteErrorMapper(viewModel, 0)
                )
            }
            else -> {
                // Binding needs a String item; any other type throws ClassCastException.
                val code = item as String
                val single = viewModel.userUseCase.api.api.bindInviteCode(code)
                val observable = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                    single, ResultMapper(8)
                ).toObservable()
                // InviteErrorMapper takes the same mode value as this function, 0 for loading and
                // 1 for binding.
                return io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    observable, InviteErrorMapper(viewModel, 1)
                )
            }
        }
    }
}
