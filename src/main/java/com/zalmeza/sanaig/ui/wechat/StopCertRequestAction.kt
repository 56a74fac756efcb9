package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import o00Ooo0o.o0ooOOo_2

class StopCertRequestAction(
    private val activity: StopSingleCertActivity
) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel.value
        // userId must be set before invoking, otherwise this throws NullPointerException.
        val userId = activity.userId!!
        val observable = OooOOO_2(
            o0ooOOo_2.OooO(userId).OooOOO(o00o000o.OooO0o_2.OooO0O0),
            StopCertToastConsumer(model, 1)
        ).OooO0oO(StopCertRequestMapper(model, 1))
        // The same userId reaches the result consumer, and kind 1 there marks it unconditionally.
        Ooooo00.o00Ooo_2.OooOoO0(model).OooO00o(observable).OooO0O0(StopCertResultConsumer(userId, model, 1))
    }
}
