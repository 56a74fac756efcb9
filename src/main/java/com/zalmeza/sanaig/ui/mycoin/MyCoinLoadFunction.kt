package com.zalmeza.sanaig.ui.mycoin

import androidx.constraintlayout.core.state.OooO0o_2

import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

import reactive.AlipayAuthObservable

import com.zalmeza.sanaig.ui.login.ProfileActionHandler

import functions.ResultConsumer
import functions.ValueConsumer

// [type] selects which branch of [apply] runs.
class MyCoinLoadFunction(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : ResultConsumer<Any, Any>, ValueConsumer<Any> {
  
  override fun apply(t: Any): Any {
    return when (type) {
      0 -> {
        val repository = viewModel.repository!!
        // Both auth requests use the same api, so fileRepository and api must be non-null.
        val authInfo = o0OO00O_2(repository.fileRepository!!.api!!.authInfo(), OooO0o_2(12))
        val flaggedAuthInfo = repository.fileRepository!!.api!!.authInfoWithFlags(false, false)
        val alipayAllAuth = AlipayAuthObservable.combine(
            authInfo, o0OO00O_2(flaggedAuthInfo, OooO0o_2(20)), ProfileActionHandler(4))
        // Errors from this branch go to MyCoinPaymentHandler type 1, which posts them as the error
        // state.
        o0OO00O_2(alipayAllAuth, MyCoinPaymentHandler(viewModel, 1))
      }
      1       -> {
        o0OO00O_2(viewModel.repository!!.createAlipayOrder(t as String),
          MyCoinPaymentHandler(viewModel, 2)
        )
      }
      else    -> {
        // Types other than 0 and 1 expect a Throwable.
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        o0OOO0o_2.OooO0oO
      }
    }
  }
  
  override fun accept(t: Any) {
    // The state is posted as given. A non-MyCoinViewState fails the cast.
    viewModel.postPayState(t as MyCoinViewState)
  }
}
