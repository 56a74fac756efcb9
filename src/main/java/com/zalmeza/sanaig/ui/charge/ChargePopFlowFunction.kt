package com.zalmeza.sanaig.ui.charge

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class ChargePopFlowFunction(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Consumer, Function {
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
                ObservableOnErrorNext(order, ChargePopFlowFunction(viewModel, 2))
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
