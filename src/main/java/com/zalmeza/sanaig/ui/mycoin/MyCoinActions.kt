package com.zalmeza.sanaig.ui.mycoin

import com.netease.nim.uikit.business.session.module.input.OooO00o_2

import common.RequestFailed

import functions.ErrorConsumer
import functions.ResultConsumer
import functions.ValueConsumer

import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2

// [type] selects which branch of [apply] runs.
class MyCoinActions(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : ErrorConsumer<Any>, ValueConsumer<Any>, ResultConsumer<Any, Any> {
  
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
        return o0OO00O_2(order, MyCoinPaymentHandler(viewModel, 3))
      }
      3 -> {
        val orderId = t as String
        val order = viewModel.repository!!.queryOrder(orderId)
        // The order query re-enters this class as type 4, whose else branch treats its input as a
        // Throwable.
        val query = o0OO00O_2(order, MyCoinActions(viewModel, 4))
          .doOnSubscribe(OooO00o_2(4, orderId, viewModel))
        val retried = RequestFailed.startFrequency(query, 3, true)
        return o0OO00O_2(retried, MyCoinLoadFunction(viewModel, 3))
      }
      else -> {
        // Any type other than 2 or 3 expects a Throwable here.
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        return o0OOO0o_2.OooO0oO
      }
    }
  }
  
  // Lets a payment through only while no other one is running.
  override fun test(t: Any): Boolean {
    return !viewModel.isPaying
  }
}
