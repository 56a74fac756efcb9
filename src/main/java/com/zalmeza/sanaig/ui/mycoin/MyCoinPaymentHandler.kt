package com.zalmeza.sanaig.ui.mycoin

import com.zalmeza.sanaig.library.network.model.AlipayResponse

import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

class MyCoinPaymentHandler(@JvmField val viewModel: MyCoinViewModel, 
  @JvmField val type: Int) : Consumer<Any>, Function<Any, Any> {
  
  override fun accept(t: Any) {
    // Only AlipayResponse values are accepted. Any other type throws ClassCastException.
    viewModel.alipayResultSubject.onNext(t as AlipayResponse<*>)
  }
  
  // Every type reports the error and ends the stream empty.
  override fun apply(t: Any): Any {
    when (type) {
      1, 2 -> {
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        return ObservableEmpty.INSTANCE
      }
    }
    // For every type, t must be a Throwable, or the cast throws.
    viewModel.postPayState(MyCoinViewState(t as Throwable))
    return ObservableEmpty.INSTANCE
  }
}
