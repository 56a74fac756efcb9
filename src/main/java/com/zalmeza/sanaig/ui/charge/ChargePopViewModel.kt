package com.zalmeza.sanaig.ui.charge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.CoinUseCase

/**
 * Turns WeChat and Alipay results from the event bus into ChargePopViewState values for the popup
 * screen.
 */
class ChargePopViewModel(
    val repository: CoinUseCase
) : BaseViewModel() {
    var isSpecialSource: Boolean = false

    val resultLiveData = MutableLiveData<ChargePopViewState>()
    /**
     * The activity subscribes to these subjects to start the matching payment SDK call.
     */
    val alipayResponseSubject = PublishSubject.create<AlipayResponse>()
    val wechatResponseSubject = PublishSubject.create<WeChatPayResponse>()
    var payMessage: String? = null

    fun postResult(state: ChargePopViewState) {
        // postValue can be called from any thread, so results from the bus or the io scheduler
        // need no thread switch.
        resultLiveData.postValue(state)
    }

    private val wechatSuccessObserver = Observer<String> {
        postResult(ChargePopViewState.Success(it))
    }

    private val wechatFailedObserver = Observer<Throwable> {
        postResult(ChargePopViewState.Failure(it))
    }

    // Both payment channels report success through the same observer
    private val alipaySuccessObserver = wechatSuccessObserver

    private val alipayFailedObserver = Observer<Throwable> {
        postResult(ChargePopViewState.Failure(it))
    }


    /**
     * Each observer was registered with observeForever, which has no lifecycle owner, so it stays
     * attached until removed here.
     */
    override fun onCleared() {
        super.onCleared()
        LiveEventBus
            .get("WechatPaySuccess", String::class.java)
            .removeObserver(wechatSuccessObserver)
        LiveEventBus
            .get("WechatPayFailed", Throwable::class.java)
            .removeObserver(wechatFailedObserver)
        LiveEventBus
            .get("AliPaySuccess", String::class.java)
            .removeObserver(alipaySuccessObserver)
        LiveEventBus
            .get("AliPayFailed", Throwable::class.java)
            .removeObserver(alipayFailedObserver)
    }

    init {
        LiveEventBus
            .get("WechatPaySuccess", String::class.java)
            .observeForever(alipaySuccessObserver)
        LiveEventBus
            .get("WechatPayFailed", Throwable::class.java)
            .observeForever(wechatFailedObserver)
        LiveEventBus
            .get("AliPaySuccess", String::class.java)
            .observeForever(alipaySuccessObserver)
        LiveEventBus
            .get("AliPayFailed", Throwable::class.java)
            .observeForever(alipayFailedObserver)
    }
}
