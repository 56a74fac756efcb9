/*
 * Reports a special-affinity request to SetSpecialWechatAffinityViewModel.stateLiveData. accept
 * posts ViewState(true) for any value it receives, and apply handles the stream's errors.
 */
package com.zalmeza.sanaig.ui.wechat

import io.reactivex.rxjava3.core.Observable

class SpecialAffinityHandler<T : Any>(
    val model: SetSpecialWechatAffinityViewModel,
    val kind: Int
    ) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Throwable, Observable<T>> {
        override fun accept(value: Any) {
            model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(true))
        }

        /**
         * Turns an error into an empty stream after posting ViewState(false, error), so the chain
         * completes instead of failing.
         */
        override fun apply(value: Throwable): Observable<T> {

            return Observable.empty<T>().also {
                model.stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, value))
            }
        }

}
