package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import o00OooOO.Oooo0_2
import o00OooOO.o000oOoO_2

/**
 * The branch decides the expected type of t. A mismatch fails the cast.
 */
class PayResultHandler(
    private val vm: MyCoinViewModel,
    private val branch: Int,
) : Oooo0_2<Any>, o000oOoO_2<Any, Any> {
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
        return io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2.OooO0oO
    }
}
