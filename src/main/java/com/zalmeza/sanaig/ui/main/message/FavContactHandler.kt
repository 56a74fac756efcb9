/*
 * Reports the favourites load to FavContactViewModel.stateLiveData: accept posts a loading state
 * before the request, and apply is the onErrorResumeNext fallback, so a failed request completes
 * with no items.
 */
package com.zalmeza.sanaig.ui.main.message

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal class FavContactHandler(
    private val viewModel: FavContactViewModel

) : Consumer<Unit>, Function<Throwable, ObservableSource<Nothing>> {
    override fun accept(unit: Unit) {
        // A new state object drops any earlier list or error.
        viewModel.stateLiveData.postValue(FavContactViewState(isLoading = true))
    }

    /**
     * The error is posted as a non-loading state, and ObservableEmpty.INSTANCE is returned instead of
     * rethrowing.
     */
    override fun apply(throwable: Throwable): ObservableSource<Nothing> {
        viewModel.stateLiveData.postValue(FavContactViewState(isLoading = false, error = throwable))

        return Observable.empty()
    }

}
