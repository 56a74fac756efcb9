package com.zalmeza.sanaig.ui.mycoin

import androidx.constraintlayout.core.state.OooO0o_2

import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

import io.reactivex.rxjava3.core.Observable

import com.zalmeza.sanaig.ui.login.ProfileActionHandler

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

// [type] selects which branch of [apply] runs.
class MyCoinLoadFunction(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : Function<Any, Any>, Consumer<Any> {
  
  override fun apply(t: Any): Any {
    return when (type) {
      0 -> {
        val repository = viewModel.repository!!
        // Both auth requests use the same api, so fileRepository and api must be non-null.
        val authInfo = ObservableOnErrorNext(repository.fileRepository!!.api!!.authInfo(), OooO0o_2(12))
        val flaggedAuthInfo = repository.fileRepository!!.api!!.authInfoWithFlags(false, false)
        val alipayAllAuth = Observable.combineLatest(
            authInfo, ObservableOnErrorNext(flaggedAuthInfo, OooO0o_2(20)), ProfileActionHandler(4))
        // Errors from this branch go to MyCoinPaymentHandler type 1, which posts them as the error
        // state.
        ObservableOnErrorNext(alipayAllAuth, MyCoinPaymentHandler(viewModel, 1))
      }
      1       -> {
        ObservableOnErrorNext(viewModel.repository!!.createAlipayOrder(t as String),
          MyCoinPaymentHandler(viewModel, 2)
        )
      }
      else    -> {
        // Types other than 0 and 1 expect a Throwable.
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        ObservableEmpty.INSTANCE
      }
    }
  }
  
  override fun accept(t: Any) {
    // The state is posted as given. A non-MyCoinViewState fails the cast.
    viewModel.postPayState(t as MyCoinViewState)
  }
}
