/*
 * Serves the coin view model as a stream consumer, where branch selects the action, and as an
 * error fallback, where branch is ignored.
 */
package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class PayResultHandler<T : Any, R : Any>(
    private val vm: MyCoinViewModel,
    private val branch: Int,
) : Consumer<T>, Function<T, R> {
    override fun accept(t: T) {
        when (branch) {
            0 -> {
                vm.isPaying = true
            }
            1 -> {
                val s = t as MyCoinViewState
                vm.postPayState(s)
            }
            else -> {
                val s = t as WeChatPayResponse
                vm.wechatResultSubject.onNext(s)
            }
        }
    }

    /**
     * Used as an error-resume function: the error becomes a posted view state and the stream ends
     * empty, so subscribers never see onError.
     */
    override fun apply(t: T): R {
        val throwable = t as Throwable
        vm.postPayState(
            MyCoinViewState(
                error = throwable
            )
        )
        return io.reactivex.rxjava3.core.Observable.empty<Any>() as R
    }
}
