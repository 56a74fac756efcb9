/*
 * Turns a failed request into a non-loading view state that carries the throwable, whatever the
 * mode.
 */
package com.zalmeza.sanaig.ui.auth

import io.reactivex.rxjava3.functions.Consumer

// mode selects the request flow this consumer belongs to
class ErrorConsumer(
    private val viewModel: TransContractViewModel,
    private val mode: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (mode) {
            // postValue lets this run off the main thread.
            0 -> viewModel.state.postValue(TransContractViewState(isLoading = false, error = error))
            else -> viewModel.state.postValue(TransContractViewState(isLoading = false, error = error))
        }
    }
}
