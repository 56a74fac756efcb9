package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

class SpecialAffinityHandler(
    val model: SetSpecialWechatAffinityViewModel,
    val kind: Int
    ) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
        /**
         * Posts the loading state whatever the value.
         */
        override fun accept(value: Any) {
            model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(true))
        }

        /**
         * The value must be a Throwable; it is posted as a failed state.
         */
        override fun apply(value: Any): Any {

            return ObservableEmpty.INSTANCE.also {
                model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, value as Throwable))
            }
        }

}
