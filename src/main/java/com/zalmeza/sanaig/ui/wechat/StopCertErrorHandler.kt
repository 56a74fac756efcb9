package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

class StopCertErrorHandler(
    val model: StopSingleCertViewModel,
    val kind: Int
) : o00OooOO.o000oOoO_2<Any, Any> {
    /**
     * kind is ignored; a value that is not a Throwable fails the cast before anything is posted.
     */
    override fun apply(value: Any): Any {
        return o0OOO0o_2.OooO0oO.also {
            model.success.postValue(
                StopSingleCertViewModel.StopSingleCertViewState(false, value as Throwable)
            )
        }
    }
}
