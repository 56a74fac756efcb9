package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The branch decides the expected type of t. A mismatch fails the cast.
 */
class PayResultHandler(
    private val vm: MyCoinViewModel,
    private val branch: Int,
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(t: Any) {
        when (branch) {
            0 -> {
                vm.isPaying = true
            }
            1 -> {
                val s = t as PayState
                vm.postPayState(s)
            }
            else -> {
                val s = t as WeChatPayResponse
                vm.wechatResultSubject.onNext(s)
            }
        }
    }

    /**
     * Errors become a PayState carrying the throwable, so payState observers see them.
     */
    override fun apply(t: Any): Any {
        val throwable = t as Throwable
        vm.postPayState(
            PayState(
                error = throwable
            )
        )
        return io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE
    }
}
