package com.zalmeza.sanaig.ui.invite

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a trigger to a request; [mode] 0 loads the user's bind code info
 * (GET /v1/account/invitation/binding), any other value binds the given invite code
 * (POST /v1/account/invitation/{code}).
 */
class InviteCodeRequestFunction(val viewModel: BindInviteCodeViewModel, val mode: Int) :
    Function<Any, Observable<Any>> {

    override fun apply(item: Any): Observable<Any> {
        when (mode) {
            0 -> {
                // The item is not used when loading; only the binding request reads it.
                val single = viewModel.userUseCase.api.api.getInvitationBinding()
                val observable = single.map<Any> { it }.onErrorResumeNext(
                    androidx.constraintlayout.core.state.OooO00o_2(26)
                ).toObservable()
                return observable.onErrorResumeNext(InviteErrorMapper(viewModel, 0))
            }
            else -> {
                // Binding needs a String item; any other type throws ClassCastException.
                val code = item as String
                val single = viewModel.userUseCase.api.api.acceptInvitation(code)
                val observable = single.map<Any> { it }.onErrorResumeNext(
                    androidx.constraintlayout.core.state.OooO00o_2(26)
                ).toObservable()
                // InviteErrorMapper takes the same mode value as this function, 0 for loading and
                // 1 for binding.
                return observable.onErrorResumeNext(InviteErrorMapper(viewModel, 1))
            }
        }
    }
}
