package com.zalmeza.sanaig.ui.main.message

import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

internal class FavContactHandler(
    private val viewModel: FavContactViewModel

) : ValueConsumer<Unit>, ResultConsumer<Throwable, ObservableSource<out Any>> {
    /**
     * Each Unit posts a new loading state, replacing any earlier list or error.
     */
    override fun accept(unit: Unit) {
        viewModel.stateLiveData.postValue(FavContactViewState(isLoading = true))
    }

    /**
     * The error is posted as a non-loading state, and o0OOO0o_2.OooO0oO is returned instead of
     * rethrowing.
     */
    override fun apply(throwable: Throwable): ObservableSource<Any> {
        viewModel.stateLiveData.postValue(FavContactViewState(isLoading = false, error = throwable))

        return o0OOO0o_2.OooO0oO
    }

}
