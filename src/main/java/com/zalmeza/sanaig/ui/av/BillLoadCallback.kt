package com.zalmeza.sanaig.ui.av

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

/**
 * accept posts a loading state when the room id arrives. apply posts the error and ends the stream
 * empty.
 */
class BillLoadCallback<T : Any>(val viewModel: AVBillViewModel) : Consumer<String>, Function<Throwable, ObservableSource<T>> {

    override fun accept(value: String) {
        viewModel.viewState.postValue(AVBillViewState(loading = true))
    }

    override fun apply(arg: Throwable): ObservableSource<T> {
        viewModel.viewState.postValue(AVBillViewState(error = arg))
        return Observable.empty()
    }
}
