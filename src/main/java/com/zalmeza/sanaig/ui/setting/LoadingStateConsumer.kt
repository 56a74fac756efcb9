/*
 * Posts a loading = true state to the view model's LiveData each time the stream emits;
 * SettingActivity runs it in doOnNext before the location request.
 */
package com.zalmeza.sanaig.ui.setting

import io.reactivex.rxjava3.functions.Consumer

class LoadingStateConsumer(val viewModel: SettingViewModel, val index: Int) :
    Consumer<Unit> {
    override fun accept(value: Unit) {
        // index selects the variant of the call site
        when (index) {
            0 -> viewModel.uiState.postValue(SettingViewState(loading = true))
            else -> viewModel.uiState.postValue(SettingViewState(loading = true))
        }
    }
}
