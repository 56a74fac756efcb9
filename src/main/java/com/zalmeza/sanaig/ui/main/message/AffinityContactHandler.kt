package com.zalmeza.sanaig.ui.main.message

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

internal class AffinityContactHandler(
    private val viewModel: AffinityContactViewModel

) : Consumer<Unit>, Function<Throwable, ObservableSource<out Any>> {
    /**
     * Any Unit signal posts a fresh loading state, dropping any earlier error or list.
     */
    override fun accept(unit: Unit) {
        viewModel._stateLiveData.postValue(AffinityContactViewState(isLoading = true))
    }

    /**
     * The error becomes a non-loading state, and ObservableEmpty.INSTANCE is returned in place of the
     * failed source.
     */
    override fun apply(throwable: Throwable): ObservableSource<Any> {
        viewModel._stateLiveData.postValue(
            AffinityContactViewState(
                isLoading = false,
                error = throwable
            )
        )

        return ObservableEmpty.INSTANCE
    }

}
