package com.zalmeza.sanaig.ui.mycoin

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.charge.ResultObserver
import ui.CoinUseCase

/**
 * Coin purchase ViewModel: holds the pay method, payment responses and pay state, and listens for pay results.
 */
class MyCoinViewModel(
    val repository: CoinUseCase
) : BaseViewModel() {

    /**
     * Set to "alipay" or "wechat" by CheckoutMethodHandler before the request starts.
     */
    var payMethod: String? = null
    var isPaying: Boolean = false
    /**
     * Payment responses
     */
    val alipayResultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<AlipayResponse>()
    val wechatResultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<WeChatPayResponse>()

    /**
     * State
     */
    val payState = MutableLiveData<PayState>()

    /**
     * postValue works from any thread. Values posted in quick succession may collapse into the
     * last one.
     */
    fun postPayState(payState: PayState) {
        this.payState.postValue(payState)
    }

    /**
     * Pay result events
     */
    val wechatSuccessObserver = ActivityResultObserver(11, this)
    val wechatFailObserver = com.netease.nim.uikit.business.session.module.input.OooO0o_2(9, this)

    /**
     * The same instance as wechatSuccessObserver, so both success channels share one handler.
     */
    val alipaySuccessObserver = wechatSuccessObserver
    val alipayFailObserver = ResultObserver(7, this)

    /**
     * observeForever has no lifecycle owner. Every observer added here must be removed in
     * onCleared, or the bus keeps this view model alive.
     */
    init {
        LiveEventBus.get("WechatPaySuccess", String::class.java).observeForever(alipaySuccessObserver)
        LiveEventBus.get("WechatPayFailed", Throwable::class.java).observeForever(wechatFailObserver)
        LiveEventBus.get("AliPaySuccess", String::class.java).observeForever(alipaySuccessObserver)
        LiveEventBus.get("AliPayFailed", Throwable::class.java).observeForever(alipayFailObserver)
    }

    /**
     * Keys and instances must mirror init exactly. Removing wechatSuccessObserver matches the
     * alipaySuccessObserver registration because they are one object.
     */
    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("WechatPaySuccess", String::class.java).removeObserver(wechatSuccessObserver)
        LiveEventBus.get("WechatPayFailed", Throwable::class.java).removeObserver(wechatFailObserver)
        LiveEventBus.get("AliPaySuccess", String::class.java).removeObserver(alipaySuccessObserver)
        LiveEventBus.get("AliPayFailed", Throwable::class.java).removeObserver(alipayFailObserver)
    }
}
