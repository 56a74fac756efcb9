package com.zalmeza.sanaig.ui.charge

import app.call.ByteTableBuilder
import callback.CallbackRouter
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class ChargeOrderFlow(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Function {
    override fun apply(value: Any): Any {
        return when(caseIndex) {
            0 -> {
                // Case 0 expects an order id String. The id is also handed to the flatMap
                // callback, and request errors go to case 2 here.
                val orderId = value as String
                val order = viewModel.repository.getChargeOrder(orderId)
                val response = ObservableOnErrorNext(order, ChargeOrderFlow(viewModel, 2))
                    .flatMap(CallbackRouter(3, orderId, viewModel))

                val dispatcher = ByteTableBuilder.createBufferedObservable(response, 3, true)
                // Errors from the wrapped stream reach ChargePopFlowFunction case 3, whose
                // fallback branch posts the error.
                ObservableOnErrorNext(dispatcher, ChargePopFlowFunction(viewModel, 3))
            }
            1 -> {
                // Alipay flow
                val result = viewModel.repository.createAlipayOrder(value as String)
                // Alipay order errors go to ChargeWechatPayFlow case 3, whose fallback branch
                // posts the error and completes empty.
                ObservableOnErrorNext(result, ChargeWechatPayFlow(viewModel, 3))
            }
            else -> {
                // Error handling
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                ObservableEmpty.INSTANCE
            }
        }
    }
}
