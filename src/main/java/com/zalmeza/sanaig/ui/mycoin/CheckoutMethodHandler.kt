/*
 * Starts a coin purchase once a wallet platform is picked. The channel is written into the shared
 * log map and logged as begin_checkout, and a loading indicator is shown. The charge id is then
 * sent on the io scheduler through a request step, and the request's disposal follows the view
 * model. An Alipay response goes to MyCoinPaymentHandler. A WeChat response goes through
 * PayResultHandler branch 2 into wechatResultSubject, which the fragment forwards.
 */
package com.zalmeza.sanaig.ui.mycoin

import app.analytics.AnalyticsTracker
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose

class CheckoutMethodHandler(
    private val logMap: Map<String, Any>,
    private val home: MyCoinHomeFragment,
    private val chargeInfo: ChargeInfo,
) : (WalletPlatform) -> Unit {

    override fun invoke(channel: WalletPlatform) {
        val channelId = when (channel) {
            WalletPlatform.WECHAT -> "wechat"
            WalletPlatform.ALIPAY -> "alipay"
        }
        (logMap as MutableMap<String, Any>)["method"] = channelId
        AnalyticsTracker.logEvent("begin_checkout", logMap)
        home.showLoading()
        val viewModel = home.viewModel
        val product = chargeInfo

        when (channel) {
            WalletPlatform.ALIPAY -> {
                // payMethod is set before the request is built, so it is already in place when any
                // response arrives.
                viewModel.payMethod = "alipay"
                Observable.just(product.id)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap(MyCoinLoadFunction<String, Observable<AlipayResponse>>(viewModel, 1))
                    .let {
                        AutoDispose.autoDisposable<AlipayResponse>(viewModel)
                            .apply(it)
                    }.subscribe(MyCoinPaymentHandler<AlipayResponse, Unit>(viewModel, 0))
            }

            WalletPlatform.WECHAT -> {
                viewModel.payMethod = "wechat"
                Observable.just(product.id)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap(MyCoinActions<String, Observable<WeChatPayResponse>>(viewModel, 2))
                    .let {
                        AutoDispose.autoDisposable<WeChatPayResponse>(viewModel)
                            .apply(it)
                    }.subscribe(PayResultHandler<WeChatPayResponse, Unit>(viewModel, 2))
            }
        }
    }
}
