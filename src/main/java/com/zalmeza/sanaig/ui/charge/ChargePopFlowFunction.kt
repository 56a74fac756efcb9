package com.zalmeza.sanaig.ui.charge

import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorResumeNext

class ChargePopFlowFunction(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : ValueConsumer, ResultConsumer {
    /**
     * The value is ignored; any emission only switches the view to its loading state.
     */
    override fun accept(value: Any) {
        viewModel.postResult(ChargePopViewState(isLoading = true))
    }

    override fun apply(value: Any): Any {
        return when(caseIndex) {
            1 -> {
                // Case 1 expects the charge item id as a String. A failed order request goes to
                // case 2, which posts the error and completes empty.
                val order = viewModel.repository.createWeChatOrder(value as String)
                ObservableOnErrorResumeNext(order, ChargePopFlowFunction(viewModel, 2))
            }
            2 -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                ObservableEmpty.INSTANCE
            }
            else -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                ObservableEmpty.INSTANCE
            }
        }
    }
}
