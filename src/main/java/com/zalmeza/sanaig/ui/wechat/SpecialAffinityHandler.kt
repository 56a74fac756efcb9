package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

class SpecialAffinityHandler(
    val model: SetSpecialWechatAffinityViewModel,
    val kind: Int
    ) : o00OooOO.Oooo0_2<Any>, o00OooOO.o000oOoO_2<Any, Any> {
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

            return o0OOO0o_2.OooO0oO.also {
                model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, value as Throwable))
            }
        }

}
