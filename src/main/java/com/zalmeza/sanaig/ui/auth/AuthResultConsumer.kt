/*
 * Turns one outcome of the real-name result query into view state: kind 0 treats the value as the
 * result response, and any other kind treats it as a Throwable; either way a state is posted to
 * the view model's resultLiveData.
 */
package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.AuthResultReponse
import io.reactivex.rxjava3.functions.Consumer
import app.session.UserSession

class AuthResultConsumer(
    private val viewModel: RealNameAuthViewModel,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val response = value as AuthResultReponse
                viewModel.resultLiveData.postValue(
                    RealNameViewState(isSuccess = response.passed)
                )
                val passed = response.passed
                // Persists the passed flag, and is skipped when the store is null.
                UserSession.store?.encode("kAuthRealName", passed)
            }

            else -> {
                val error = value as Throwable
                viewModel.resultLiveData.postValue(RealNameViewState(error = error))
            }
        }
    }
}
