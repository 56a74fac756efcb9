package com.zalmeza.sanaig.ui.invite

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

/**
 * Shows the loading state when a request starts; [mode] 0 handles the initial load,
 * any other value handles binding a code.
 */
class LoadingStateConsumer(val viewModel: BindInviteCodeViewModel, val mode: Int) :
    ValueConsumer<Any> {

    override fun accept(item: Any) {
        when (mode) {
            // Posting a fresh state clears any earlier error, result or finish flag; the item
            // itself is ignored.
            0 -> viewModel.resultLiveData.postValue(BindInviteCodeViewState(loading = true))
            else -> viewModel.resultLiveData.postValue(BindInviteCodeViewState(loading = true))
        }
    }
}
