/*
 * Rx callbacks for the payment flow. As a Consumer, it casts each value to AlipayResponse and
 * passes it to the view model's alipayResultSubject. As an error fallback, it wraps the Throwable
 * in a MyCoinViewState, posts it, and returns an empty stream.
 */
package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.network.model.AlipayResponse

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

@Suppress("UNCHECKED_CAST")
class MyCoinPaymentHandler<T : Any, R : Any>(@JvmField val viewModel: MyCoinViewModel, 
  @JvmField val type: Int) : Consumer<T>, Function<T, R> {
  
  /**
   * A value of any other type throws ClassCastException here.
   */
  override fun accept(t: T) {
    viewModel.alipayResultSubject.onNext(t as AlipayResponse)
  }
  
  // Every type reports the error and ends the stream empty.
  override fun apply(t: T): R {
    when (type) {
      1, 2 -> {
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        return Observable.empty<Any>() as R
      }
    }
    viewModel.postPayState(MyCoinViewState(t as Throwable))
    return Observable.empty<Any>() as R
  }
}
