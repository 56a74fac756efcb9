/*
 * Turns the start and failure of an affinity contacts load into states on the view model's
 * contacts LiveData: accept marks loading, and apply records the error and ends the stream.
 */
package com.zalmeza.sanaig.ui.main.message

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal class AffinityContactHandler(
    private val viewModel: AffinityContactViewModel

) : Consumer<Unit>, Function<Throwable, ObservableSource<Nothing>> {
    override fun accept(unit: Unit) {
        // postValue lets this run off the main thread, and every field but isLoading takes its
        // default, so an earlier list or error is cleared.
        viewModel.contacts.postValue(AffinityContactViewState(isLoading = true))
    }

    /**
     * The error becomes a non-loading state, and ObservableEmpty.INSTANCE is returned in place of the
     * failed source.
     */
    override fun apply(throwable: Throwable): ObservableSource<Nothing> {
        viewModel.contacts.postValue(
            AffinityContactViewState(
                isLoading = false,
                error = throwable
            )
        )

        return Observable.empty()
    }

}
