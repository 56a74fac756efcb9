package com.zalmeza.sanaig.ui.main.message

import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

internal class AffinityContactHandler(
    private val viewModel: AffinityContactViewModel

) : ValueConsumer<Unit>, ResultConsumer<Throwable, ObservableSource<out Any>> {
    /**
     * Any Unit signal posts a fresh loading state, dropping any earlier error or list.
     */
    override fun accept(unit: Unit) {
        viewModel._stateLiveData.postValue(AffinityContactViewState(isLoading = true))
    }

    /**
     * The error becomes a non-loading state, and o0OOO0o_2.OooO0oO is returned in place of the
     * failed source.
     */
    override fun apply(throwable: Throwable): ObservableSource<Any> {
        viewModel._stateLiveData.postValue(
            AffinityContactViewState(
                isLoading = false,
                error = throwable
            )
        )

        return o0OOO0o_2.OooO0oO
    }

}
