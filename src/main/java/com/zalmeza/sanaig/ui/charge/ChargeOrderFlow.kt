/*
 * Maps one input to an RxJava Observable, with the chain picked by the index given at
 * construction. Index 0 polls an order until it is paid. Index 1 creates an Alipay order. Any
 * other index treats the input as a Throwable, posts it and returns an empty stream. The result is
 * cast unchecked to R, so callers must declare R as the matching Observable type.
 */
package com.zalmeza.sanaig.ui.charge

import app.api.AppError
import com.zalmeza.sanaig.library.model.OrderStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class ChargeOrderFlow<T : Any, R : Any>(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Function<T, R> {
    override fun apply(value: T): R {
        return when(caseIndex) {
            0 -> {
                // Case 0 expects an order id String (GET /v1/recharge/order/{id}). The order
                // counts once it is paid or recharged; otherwise the query is an error and is
                // tried again, three times, a second apart.
                val orderId = value as String
                val order = viewModel.repository.getChargeOrder(orderId)
                val response = order.flatMap { info ->
                    if (info.status == OrderStatus.PAID || info.status == OrderStatus.RECHARGED) {
                        Observable.just(ChargePopViewState(success = true))
                    } else {
                        Observable.error(AppError.ClientError("订单尚未支付完成"))
                    }
                }

                // Errors are paired with attempts 1 to 4. For attempts 1 to 3, the chain waits one
                // second and then resubscribes. At attempt 4 the error is rethrown, which ends the
                // retries.
                val dispatcher = response.retryWhen { errors ->
                    errors.zipWith(Observable.range(1, 4)) { e, attempt -> if (attempt > 3) throw e else attempt }
                        .flatMap { Observable.timer(1, TimeUnit.SECONDS) }
                }
                // Index 3 falls into ChargePopFlowFunction's else branch, which posts the error
                // and completes empty.
                dispatcher.onErrorResumeNext(ChargePopFlowFunction(viewModel, 3))
            }
            1 -> {
                // Alipay flow (POST /v1/recharge/order/alipay)
                val result = viewModel.repository.createAlipayOrder(value as String)
                // Index 3 reaches ChargeWechatPayFlow's else branch, which posts the error and
                // completes empty.
                result.onErrorResumeNext(ChargeWechatPayFlow(viewModel, 3))
            }
            else -> {
                // Error handling
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                Observable.empty<Any>()
            }
        } as R
    }
}
