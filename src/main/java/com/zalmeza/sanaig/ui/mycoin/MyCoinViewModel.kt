/*
 * Holds the coin screen's payment state: the chosen pay method, an isPaying flag, subjects that
 * carry Alipay and WeChat order responses to the view, and payState for rendering. Pay success and
 * failure come from app-wide LiveEventBus channels, which are registered at construction and
 * removed in onCleared.
 */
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

    var payMethod: String? = null
    /**
     * PayResultHandler branch 0 sets this to true.
     */
    var isPaying: Boolean = false
    /**
     * Payment responses
     */
    val alipayResultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<AlipayResponse>()
    val wechatResultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<WeChatPayResponse>()

    /**
     * State
     */
    val payState = MutableLiveData<MyCoinViewState>()

    fun postPayState(payState: MyCoinViewState) {
        // postValue can be called from the io scheduler and delivers on the main thread. Quick
        // successive posts may collapse to the latest one.
        this.payState.postValue(payState)
    }

    /**
     * Pay result events
     */
    val wechatSuccessObserver = ActivityResultObserver(11, this)
    val wechatFailObserver = com.netease.nim.uikit.business.session.module.input.OooO0o_2<Any>(9, this)

    /**
     * This is the same instance as wechatSuccessObserver, so both success channels reach one
     * observer.
     */
    val alipaySuccessObserver = wechatSuccessObserver
    val alipayFailObserver = ResultObserver(7, this)

    init {
        LiveEventBus.get<Any>("WechatPaySuccess").observeForever(alipaySuccessObserver)
        LiveEventBus.get<Any>("WechatPayFailed").observeForever(wechatFailObserver)
        LiveEventBus.get<Any>("AliPaySuccess").observeForever(alipaySuccessObserver)
        LiveEventBus.get<Any>("AliPayFailed").observeForever(alipayFailObserver)
    }

    /**
     * observeForever is not tied to any lifecycle, so without these removals the bus would keep
     * this view model alive after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get<Any>("WechatPaySuccess").removeObserver(wechatSuccessObserver)
        LiveEventBus.get<Any>("WechatPayFailed").removeObserver(wechatFailObserver)
        LiveEventBus.get<Any>("AliPaySuccess").removeObserver(alipaySuccessObserver)
        LiveEventBus.get<Any>("AliPayFailed").removeObserver(alipayFailObserver)
    }
}
