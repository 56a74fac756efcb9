package com.zalmeza.sanaig.ui.charge

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

@Suppress("UNCHECKED_CAST")
class ChargePopFlowFunction<T : Any, R : Any>(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Consumer<T>, Function<T, R> {
    /**
     * The value is ignored; any emission only switches the view to its loading state.
     */
    override fun accept(value: T) {
        viewModel.postResult(ChargePopViewState(loading = true))
    }

    override fun apply(value: T): R {
        return when(caseIndex) {
            1 -> {
                // Case 1 expects the charge item id as a String (POST /v1/recharge/order/wechat).
                // A failed order request goes to case 2, which posts the error and completes
                // empty.
                val order = viewModel.repository.createWeChatOrder(value as String)
                order.onErrorResumeNext(ChargePopFlowFunction(viewModel, 2))
            }
            2 -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                Observable.empty<Any>()
            }
            else -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                Observable.empty<Any>()
            }
        } as R
    }
}
