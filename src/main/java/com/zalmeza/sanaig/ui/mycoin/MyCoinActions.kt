package com.zalmeza.sanaig.ui.mycoin

import com.netease.nim.uikit.business.session.module.input.OooO00o_2

import common.RequestFailed

import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

// [type] selects which branch of [apply] runs.
class MyCoinActions(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : Predicate<Any>, Consumer<Any>, Function<Any, Any> {
  
  override fun accept(t: Any) {
    // Clearing the flag lets test pass again, so the next payment can start.
    viewModel.isPaying = false
  }
  
  override fun apply(t: Any): Any {
    when (type) {
      2 -> {
        val productId = t as String
        // t must be a String and repository must be set, or this throws.
        val order = viewModel.repository!!.createWechatOrder(productId)
        return ObservableOnErrorNext(order, MyCoinPaymentHandler(viewModel, 3))
      }
      3 -> {
        val orderId = t as String
        val order = viewModel.repository!!.queryOrder(orderId)
        // The order query re-enters this class as type 4, whose else branch treats its input as a
        // Throwable.
        val query = ObservableOnErrorNext(order, MyCoinActions(viewModel, 4))
          .doOnSubscribe(OooO00o_2(4, orderId, viewModel))
        val retried = RequestFailed.startFrequency(query, 3, true)
        return ObservableOnErrorNext(retried, MyCoinLoadFunction(viewModel, 3))
      }
      else -> {
        // Any type other than 2 or 3 expects a Throwable here.
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        return ObservableEmpty.INSTANCE
      }
    }
  }
  
  // Lets a payment through only while no other one is running.
  override fun test(t: Any): Boolean {
    return !viewModel.isPaying
  }
}
