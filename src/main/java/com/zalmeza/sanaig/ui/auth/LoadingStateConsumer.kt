/*
 * Posts a loading view state when the request pipeline is subscribed, whatever the mode.
 */
package com.zalmeza.sanaig.ui.auth

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// mode selects the request flow this consumer belongs to
class LoadingStateConsumer(
    private val viewModel: TransContractViewModel,
    private val mode: Int
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        when (mode) {
            // Queued by postValue; a later post before delivery replaces it, so observers can miss
            // the loading state.
            0 -> viewModel.state.postValue(TransContractViewState(isLoading = true))
            else -> viewModel.state.postValue(TransContractViewState(isLoading = true))
        }
    }
}
