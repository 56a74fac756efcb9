package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.AffinityInfo
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import o00Ooo0o.o0ooOOo_2

class UpdateAffinityAction(
    private val activity: UnlockWechatActivity,
    private val affinityInfo: AffinityInfo
) : () -> Unit {
    override fun invoke() {
        // The starting score is stored before the request is built, so it is set even if the
        // request fails.
        activity.startAffinityValue = affinityInfo.score
        val model = activity.viewModel
        // Unit only seeds the chain; each step here uses kind 1.
        val observable = OooOOO_2(
            o0ooOOo_2.OooO(Unit).OooOOO(o00o000o.OooO0o_2.OooO0O0),
            UnlockWechatStepThree(model, 1)
        ).OooO0oO(UnlockWechatStepTwo(model, 1))
        Ooooo00.o00Ooo_2.OooOoO0(model).OooO00o(observable).OooO0O0(UnlockWechatStepOne(model, 1))
    }
}
