/*
 * Builds the coin screen's Rx steps for a MyCoinViewModel, with type choosing the branch of apply.
 * Type 0 loads the balance and the charge list, and type 1 creates an Alipay order for a product
 * id. Any other type turns a Throwable into a posted error state and an empty stream, so it can
 * serve as an error fallback. Failures in the first two branches go to MyCoinPaymentHandler, which
 * posts them the same way. As a Consumer, it forwards a MyCoinViewState to the view model.
 */
package com.zalmeza.sanaig.ui.mycoin

import androidx.constraintlayout.core.state.OooO0o_2

import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import io.reactivex.rxjava3.core.Observable

import com.zalmeza.sanaig.ui.login.ProfileActionHandler

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

// [type] selects which branch of [apply] runs.
@Suppress("UNCHECKED_CAST")
class MyCoinLoadFunction<T : Any, R : Any>(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : Function<T, R>, Consumer<T> {
  
  override fun apply(t: T): R {
    return when (type) {
      0 -> {
        // The input t is ignored in this branch; only the view model's repository is used.
        val repository = viewModel.repository
        // The coin balance and the charge list (GET /v1/wallet/gold-summary, GET /v1/recharge),
        // paired once both have arrived.
        val authInfo = repository.api.getGoldSummary().onErrorResumeNext(OooO0o_2<Throwable, Observable<CoinSummary>>(12))
        val flaggedAuthInfo = repository.api.getCharges(false, false)
        val alipayAllAuth = Observable.combineLatest(
            authInfo, flaggedAuthInfo.onErrorResumeNext(OooO0o_2<Throwable, Observable<List<ChargeInfo>>>(20)), ProfileActionHandler<Any, Any>(4))
        alipayAllAuth.onErrorResumeNext(MyCoinPaymentHandler(viewModel, 1))
      }
      1       -> {
        // POST /v1/recharge/order/alipay
        viewModel.repository.createAlipayOrder(t as String).onErrorResumeNext(
          MyCoinPaymentHandler(viewModel, 2)
        )
      }
      else    -> {
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        Observable.empty<Any>()
      }
    } as R
  }
  
  override fun accept(t: T) {
    viewModel.postPayState(t as MyCoinViewState)
  }
}
