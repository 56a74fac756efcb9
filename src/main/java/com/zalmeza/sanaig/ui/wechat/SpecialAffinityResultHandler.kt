package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.base.BaseViewModel
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2

class SpecialAffinityResultHandler(
    val model: BaseViewModel,
    val value: Int

) : o00OooOO.Oooo0_2<Any>, o00OooOO.o000oOoO_2<Any, Any> {
    /**
     * accept and apply cast model to different view models, so one instance serves only one of
     * them.
     */
    override fun accept(result: Any) {
        val model = model as SetSpecialWechatAffinityViewModel

        // The result is ignored; the constructor value is reported as text, e.g. 520 becomes
        // "520".
        model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, affinity = this.value.toString()))


    }

    override fun apply(input: Any): Any {
        val model = model as UnLockWechatViewModel
        val userId = input as String
        return o0OO00O_2(
            model.wechatRepository.setAffinity(this.value, userId, true),
            UnlockWechatHandler(model, 4)
        )
    }
}
