package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.core.Observable

class StopCertErrorHandler(
    val model: StopSingleCertViewModel,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Throwable, Observable<Any>> {
    /**
     * kind is ignored; the error is posted and the stream ends empty.
     */
    override fun apply(value: Throwable): Observable<Any> {
        return Observable.empty<Any>().also {
            model.success.postValue(
                StopSingleCertViewModel.StopSingleCertViewState(false, value)
            )
        }
    }
}
