/*
 * Drives the loading indicator for a settings Rx chain. accept posts loading = true when work
 * starts. apply is used as an error fallback: it posts loading = false with the Throwable and
 * returns an empty Observable, so the stream completes instead of failing.
 */
package com.zalmeza.sanaig.ui.setting

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class LoadingErrorHandler<T : Any>(val viewModel: SettingViewModel, val index: Int) :
    Function<Throwable, Observable<T>>, Consumer<Unit> {
    override fun apply(t: Throwable): Observable<T> {
        // index selects the variant of the call site
        when (index) {
            0 -> {
                viewModel.uiState.postValue(SettingViewState(loading = false, error = t, isDelete = true))
                return Observable.empty()
            }
            else -> {
                viewModel.uiState.postValue(SettingViewState(loading = false, error = t, isDelete = true))
                return Observable.empty()
            }
        }
    }

    override fun accept(value: Unit) {
        viewModel.uiState.postValue(SettingViewState(loading = true))
    }
}
