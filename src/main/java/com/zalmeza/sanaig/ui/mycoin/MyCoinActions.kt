package com.zalmeza.sanaig.ui.mycoin

import app.api.AppError
import com.netease.nim.uikit.business.session.module.input.OooO00o_2
import com.zalmeza.sanaig.library.model.OrderStatus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

// [type] selects which branch of [apply] runs.
@Suppress("UNCHECKED_CAST")
class MyCoinActions<T : Any, R : Any>(
  @JvmField val viewModel: MyCoinViewModel,
  
  @JvmField val type: Int) : Predicate<T>, Consumer<T>, Function<T, R> {
  
  override fun accept(t: T) {
    // Clearing the flag lets test pass again, so the next payment can start.
    viewModel.isPaying = false
  }
  
  override fun apply(t: T): R {
    when (type) {
      2 -> {
        val productId = t as String
        // POST /v1/recharge/order/wechat; a failure posts its error state and ends the stream.
        val order = viewModel.repository.createWeChatOrder(productId)
        return order.onErrorResumeNext(MyCoinPaymentHandler(viewModel, 3)) as R
      }
      3 -> {
        val orderId = t as String
        // The order counts once it is paid or recharged; otherwise the query is an error and is
        // tried again, three times, a second apart.
        val order = viewModel.repository.getChargeOrder(orderId).flatMap { info ->
          if (info.status == OrderStatus.PAID || info.status == OrderStatus.RECHARGED) {
            Observable.just(info)
          } else {
            Observable.error(AppError.ClientError("订单尚未支付完成"))
          }
        }
        val query = order.doOnSubscribe(OooO00o_2<Disposable, Unit>(4, orderId, viewModel))
        val retried = query.retryWhen { errors ->
          errors.zipWith(Observable.range(1, 4)) { e, attempt -> if (attempt > 3) throw e else attempt }
            .flatMap { Observable.timer(1, TimeUnit.SECONDS) }
        }
        // The last failure re-enters this class as type 4, which posts it as the error state.
        return retried.onErrorResumeNext(MyCoinActions(viewModel, 4)) as R
      }
      else -> {
        // Any type other than 2 or 3 expects a Throwable here.
        viewModel.postPayState(MyCoinViewState(t as Throwable))
        return Observable.empty<Any>() as R
      }
    }
  }
  
  // Lets a payment through only while no other one is running.
  override fun test(t: T): Boolean {
    return !viewModel.isPaying
  }
}
