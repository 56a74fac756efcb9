/*
 * Dispatches on a kind number in the same way, acting as a Consumer and as a Function for the
 * login steps. As a Consumer, a User in the INITIALIZED stage triggers userUseCase.login, while
 * other kinds post navigation or message states. As a Function it sends verification codes with an
 * error fallback, maps a User to a state, or puts an uploaded avatar into the pending profile
 * request and sends it. By default it treats the input as a Throwable, posts a verify state and
 * returns an empty Observable.
 */
package com.zalmeza.sanaig.ui.login

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.library.network.model.UploadResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import mapping.ValueMapper

class LoginStageHandler(
    val viewModel: LoginViewModel,
    val kind: Int,
) : Function<Any?, Any?>, Consumer<Any?> {
    override fun accept(v: Any?) {
        when (kind) {
            4 -> {
                val u = v as User
                // Only INITIALIZED users log in, and the channel depends on phoneRequired: for
                // example, phoneRequired=false calls login("sms", profileRequired).
                if (u.stage == UserStage.INITIALIZED) viewModel.userUseCase.login(if (viewModel.phoneRequired) "wechat" else "sms", viewModel.profileRequired)
            }
            6 -> {
                val u = v as User
                viewModel.messageEvents.postValue(LoginActionViewState(null, false))
            }
            7 -> viewModel.postNavigation(v as LoginViewState)
            // Kinds 1, 5 and 7 all forward the value to postNavigation.
            1, 5 -> viewModel.postNavigation(v as LoginViewState)
            else -> {
                val u = v as User
                // This branch always uses "wechat", whatever phoneRequired holds.
                if (u.stage == UserStage.INITIALIZED) viewModel.userUseCase.login("wechat", viewModel.profileRequired)
            }
        }
    }

    override fun apply(t: Any?): Any? = when (kind) {
        0 -> {
            val phoneNumber = t as String
            // Kinds 0 and 2 differ only in their error fallback. Here a LoginStageHandler kind 10
            // handles errors, which falls into the default branch below.
            ObservableOnErrorNext(viewModel.userUseCase.sendVerifyCode(phoneNumber), LoginStageHandler(viewModel, 10))
        }
        2 -> {
            val phoneNumber = t as String
            ObservableOnErrorNext(viewModel.userUseCase.sendVerifyCode(phoneNumber), LoginResponseHandler(viewModel, 9))
        }
        3 -> {
            val u = t as User
            viewModel.stateFor(u.stage)
        }
        9 -> {
            val response = t as UploadResponse
            val request = viewModel.updateProfileRequest
            // With no pending profile request, the upload result is dropped and ObservableEmpty.INSTANCE
            // is returned.
            if (request != null) {
                // Put the uploaded file into the pending profile request before sending it
                request.avatar = ValueMapper.wrap(response.url)
                // The property is read again with !!, which relies on the null check above.
                val updated = viewModel.updateProfileRequest!!
                ObservableOnErrorNext(viewModel.userUseCase.updateProfile(updated), LoginResponseHandler(viewModel, 11))
            } else {
                ObservableEmpty.INSTANCE
            }
        }
        else -> {
            val error = t as Throwable
            // Both flags are false on error.
            viewModel.postUiState(LoginVerifyViewState(error, false, false))
            ObservableEmpty.INSTANCE
        }
    }
}
