package com.zalmeza.sanaig.ui.mycoin

import analytics.EventLogger
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose

class CheckoutMethodHandler(
    private val logMap: Map<String, Any>,
    private val home: MyCoinHomeFragment,
    private val chargeInfo: ChargeInfo,
) : (WalletPlatform) -> Unit {

    override fun invoke(channel: WalletPlatform) {
        // The channel id is both logged and stored as payMethod below.
        val channelId = when (channel) {
            WalletPlatform.WECHAT -> "wechat"
            WalletPlatform.ALIPAY -> "alipay"
        }
        (logMap as MutableMap<String, Any>)["method"] = channelId
        // The event is logged before loading is shown and the request starts.
        EventLogger.logEvent("begin_checkout", logMap)
        home.showLoading()
        val viewModel = home.viewModel
        val product = chargeInfo

        when (channel) {
            WalletPlatform.ALIPAY -> {
                viewModel.payMethod = "alipay"
                Observable.just(product.id)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap(MyCoinLoadFunction(viewModel, 1))
                    .let {
                        // Tied to the view model, so closing the fragment's view does not cancel
                        // the request.
                        AutoDispose.autoDisposable(viewModel)
                            .apply(it)
                    }.subscribe(AlipayResponseHandler(viewModel, 0))
            }

            // The WeChat response reaches wechatResultSubject through PayResultHandler branch 2.
            // The fragment forwards it from there.
            WalletPlatform.WECHAT -> {
                viewModel.payMethod = "wechat"
                Observable.just(product.id)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap(MyCoinPaymentHandler(viewModel, 2))
                    .let {
                        AutoDispose.autoDisposable(viewModel)
                            .apply(it)
                    }.subscribe(PayResultHandler(viewModel, 2))
            }
        }
    }
}
