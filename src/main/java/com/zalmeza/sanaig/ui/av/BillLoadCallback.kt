package com.zalmeza.sanaig.ui.av

import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

/**
 * accept posts a loading state when the room id arrives. apply posts the error and returns a fixed
 * replacement value.
 */
class BillLoadCallback(val viewModel: AVBillViewModel) : ValueConsumer<String?>, ResultConsumer<Throwable?, Any> {

    override fun accept(value: String?) {
        viewModel.viewState.postValue(AVBillViewState(isLoading = true))
    }

    override fun apply(arg: Throwable?): Any {
        viewModel.viewState.postValue(AVBillViewState(error = arg))
        return o0OOO0o_2.OooO0oO
    }
}
