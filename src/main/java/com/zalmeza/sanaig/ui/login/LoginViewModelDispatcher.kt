/*
 * Routes login stream values into LoginViewModel by an action code fixed at construction, serving
 * as both an Rx Consumer and Function. accept pushes values into the model's navigation, UI state
 * and message outputs, and apply maps a value to a pair, a state or an Observable. The error
 * branches of apply post the throwable and return an empty Observable, so the stream completes
 * rather than failing.
 */
package com.zalmeza.sanaig.ui.login

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.usecase.AccountUseCaseAction
import datasource.ProviderAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class LoginViewModelDispatcher(
    private val model: LoginViewModel,
    private val action: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun accept(value: Any) {
        when (action) {
            0 -> model.postNavigation(value as LoginViewState)
            1 -> model.postUiState(value as LoginVerifyViewState)
            4 -> {
                // The cast only checks the type; a non-String throws ClassCastException.
                value as String
                model.profileRequired = true
                model.messageEvents.postValue(LoginActionViewState(null, true))
            }
            3 -> {
                value as User
                model.postUiState(LoginVerifyViewState(null, false, false))
            }
            else -> model.postNavigation(value as LoginViewState)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (action) {
        // Pairs the stored phone number with the incoming code; phoneNumber must be set before
        // this runs, or !! throws.
        2 -> Pair(model.phoneNumber!!, value as String)
        5 -> model.stateFor((value as User).stage)
        6 -> {
            value as Unit
            val request = model.updateProfileRequest
            // Without a pending profile request this emits nothing and completes.
            if (request != null) {
                model.userUseCase.updateProfile(request)
                    .onErrorResumeNext(LoginFlowHandler(model, 9) as Function<Throwable, Observable<Nothing>>)
            } else {
                Observable.empty<Any>()
            }
        }
        8 -> {
            val code = value as String
            val useCase = model.userUseCase
            val provider = useCase.provider
            val verified = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                provider.api.verifyCode(code),
                androidx.constraintlayout.core.state.OooO0o_2(23)
            )
            // Verifies the code, runs the use-case action on success, then flattens the result to
            // an Observable; any error switches to LoginFlowHandler action 10.
            val handled = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(verified, AccountUseCaseAction(useCase, 1))
            io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable(handled, ProviderAction(21))
                .onErrorResumeNext(LoginFlowHandler(model, 10) as Function<Throwable, Observable<Nothing>>)
        }
        9 -> {
            model.eventLiveData.postValue(LoginActionViewState(value as Throwable, false))
            Observable.empty<Any>()
        }
        10 -> {
            // Ends loading and shows the error on the verify page without restarting the
            // countdown.
            model.postUiState(LoginVerifyViewState(value as Throwable, false, false))
            Observable.empty<Any>()
        }
        else -> {
            model.messageEvents.postValue(LoginActionViewState(value as Throwable, false))
            Observable.empty<Any>()
        }
    }
}
