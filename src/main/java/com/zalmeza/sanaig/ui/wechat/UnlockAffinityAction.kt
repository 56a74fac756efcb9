package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import o00Ooo0o.o0ooOOo_2

class UnlockAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        val model = activity.viewModel
        val userId = affinityInfo.userId

        // Kind 2 picks the unlock branches of each step handler, and the final result goes to
        // UnlockWechatStepTwo.
        val observable = OooOOO_2(
            o0ooOOo_2.OooO(userId).OooOOO(o00o000o.OooO0o_2.OooO0O0),
            UnlockWechatHandler(model, 2)
        ).OooO0oO(UnlockWechatStepThree(model, 2))
        Ooooo00.o00Ooo_2.OooOoO0(model).OooO00o(observable).OooO0O0(UnlockWechatStepTwo(model, 2))
    }
}
