/*
 * Starts payment when a wallet platform is picked for a charge item. It stores the platform name
 * on the view model. It then runs the item id on the IO scheduler through an order-creating
 * mapper. The subscription is bound to the view model through AutoDispose.
 */
package com.zalmeza.sanaig.ui.charge

import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

class ChargePlatformSelectedAction(private val activity: ChargePopupActivity) : 
    Function2<ChargeInfo, WalletPlatform, Unit> {
    
    override fun invoke(chargeInfo: ChargeInfo, walletPlatform: WalletPlatform) {
        val unsetValue = ChargePopupActivity.UNSET_VALUE
        val model = activity.viewModel
        
        when(walletPlatform) {
            WalletPlatform.WECHAT -> {
                model.payMessage = "wechat"
                // ChargePopFlowFunction turns an order failure into a posted error state, so the
                // stream then completes without emitting.
                val observable = Observable.just(chargeInfo.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ChargePopFlowFunction<String, Observable<WeChatPayResponse>>(model, 1))
                
                // ChargeWechatPayFlow.accept pushes each WeChat order response into
                // wechatResponseSubject.
                observable.to(AutoDispose.autoDisposable(model)).subscribe(ChargeWechatPayFlow<WeChatPayResponse, Unit>(model, 2))
            }
            WalletPlatform.ALIPAY -> {
                model.payMessage = "alipay"
                val observable = Observable.just(chargeInfo.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ChargeOrderFlow<String, Observable<AlipayResponse>>(model, 1))
                
                observable.to(AutoDispose.autoDisposable(model)).subscribe(ChargePopConsumer(model, 2))
            }
        }
    }
}
