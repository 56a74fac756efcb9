package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

class StopCertErrorHandler(
    val model: StopSingleCertViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    /**
     * kind is ignored; a value that is not a Throwable fails the cast before anything is posted.
     */
    override fun apply(value: Any): Any {
        return ObservableEmpty.INSTANCE.also {
            model.success.postValue(
                StopSingleCertViewModel.StopSingleCertViewState(false, value as Throwable)
            )
        }
    }
}
