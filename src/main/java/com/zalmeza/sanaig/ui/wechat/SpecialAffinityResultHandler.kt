package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.base.BaseViewModel
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class SpecialAffinityResultHandler(
    val model: BaseViewModel,
    val value: Int

) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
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
        return ObservableOnErrorNext(
            model.wechatRepository.setAffinity(this.value, userId, true),
            UnlockWechatHandler(model, 4)
        )
    }
}
