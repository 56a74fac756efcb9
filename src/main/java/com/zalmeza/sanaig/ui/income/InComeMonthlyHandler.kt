/*
 * Drives the monthly income view state. accept posts a loading state when a load starts. apply is
 * used as an error fallback: it posts the error and swaps the failed stream for an empty one, so
 * downstream sees completion instead of an error.
 */
package com.zalmeza.sanaig.ui.income

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class InComeMonthlyHandler<T : Any>( val viewModel: InComeMonthlyViewModel):
    Consumer<Unit> , Function<Throwable,ObservableSource<T>>{

    override fun accept(t: Unit) {
        viewModel.monthlyData.postValue(
            InComeMonthlyViewState(
            isLoading = true
        ))
    }

    /**
     * Posting isLoading = false here clears the loading indicator that accept set.
     */
    override fun apply(ob: Throwable): ObservableSource<T> {
        viewModel.monthlyData.postValue(
            InComeMonthlyViewState(
                isLoading = false,
                error = ob
            )
        )
        return Observable.empty<T>()
    }

}
