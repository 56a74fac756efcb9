/*
 * Implements one class as a Consumer, a Predicate and a Function, and the constructor's kind
 * number selects what each of them does. As a Consumer it stores a stage name, posts
 * LoginActionViewState values to the view model's live data, or forwards a navigation state. As a
 * Function with kind 2 it turns a phone-and-code pair into an Observable of the logged-in User,
 * with errors routed to a handler. Other kinds either map a User to a state, or post a Throwable
 * as a failed state and return an empty Observable. The Predicate checks only whether stageName is
 * set.
 */
package com.zalmeza.sanaig.ui.login

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.usecase.UserInfoConsumer
import kotlin.Unit as ApiResponse
import kotlin.Pair as KeyValue
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import app.api.CallbackRouter

class LoginFlowHandler(
    val viewModel: LoginViewModel,
    val kind: Int,
) : Consumer<Any?>, Predicate<String>, Function<Any?, Any?> {
    /**
     * Each branch casts v to the type its kind expects, so pairing a kind with the wrong value
     * type throws ClassCastException.
     */
    override fun accept(v: Any?) {
        when (kind) {
            0 -> {
                // Storing the name here makes test() return true for every later string.
                viewModel.stageName = v as String
                viewModel.eventLiveData.postValue(LoginActionViewState(null, true))
            }
            3 -> viewModel.postNavigation(v as LoginViewState)
            4 -> {
                val u = v as User
                viewModel.messageEvents.postValue(LoginActionViewState(null, false))
            }
            5 -> {
                val v1 = v as ApiResponse
                // profileRequired is set before the state is posted, and LoginStageHandler passes
                // this flag to login.
                viewModel.profileRequired = true
                viewModel.messageEvents.postValue(LoginActionViewState(null, true))
            }
            else -> {
                val code = v as String
                viewModel.eventLiveData.postValue(LoginActionViewState(null, true))
            }
        }
    }

    override fun apply(t: Any?): Any? = when (kind) {
        2 -> {
            val credential = t as KeyValue<*, *>
            val useCase = viewModel.userUseCase
            // The pair holds the phone number and the verification code
            if (viewModel.phoneRequired) {
                val phoneNumber = credential.first as String
                val code = credential.second as String
                val response = useCase.repository.api.bindPhone(phoneNumber, code, null)
                // The chain runs in order: resume the Single on error, run UserInfoConsumer on
                // success, then flat-map the result into an Observable.
                val mapped = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(response, CallbackRouter(6))
                val saved = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(mapped, UserInfoConsumer(useCase, 0))
                // ProfileActionHandler kind 12 wraps the User as a one-item Observable.
                val users = io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable(saved, ProfileActionHandler(12))
                // On error the stream switches to whatever LoginResponseHandler kind 10 returns.
                ObservableOnErrorNext(users, LoginResponseHandler(viewModel, 10))
            } else {
                val phoneNumber = credential.first as String
                val code = credential.second as String
                val response = useCase.repository.api.loginSms(phoneNumber, code, null)
                val mapped = io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
                    response,
                    androidx.constraintlayout.core.state.OooO0O0_2(28)
                )
                val saved = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(mapped, UserInfoConsumer(useCase, 1))
                // ProfileActionHandler kind 13 emits the user taken from a UserInfo.
                val users = io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable(saved, ProfileActionHandler(13))
                ObservableOnErrorNext(users, LoginEventHandler(viewModel, 8))
            }
        }
        // Kinds 6 and 8 both map the user's stage through stateFor.
        6 -> viewModel.stateFor((t as User).stage)
        8 -> viewModel.stateFor((t as User).stage)
        9 -> {
            val error = t as Throwable
            viewModel.messageEvents.postValue(LoginActionViewState(error, false))
            // Returning the empty Observable completes the stream after the error has been posted,
            // so the error never reaches downstream subscribers.
            ObservableEmpty.INSTANCE
        }
        else -> {
            val error = t as Throwable
            // Unlike kind 9, which posts to messageEvents, every other unlisted kind posts the
            // error to eventLiveData.
            viewModel.eventLiveData.postValue(LoginActionViewState(error, false))
            ObservableEmpty.INSTANCE
        }
    }

    /**
     * The string argument is ignored and only the view model's state decides the result.
     */
    override fun test(t: String) = viewModel.stageName != null
}
