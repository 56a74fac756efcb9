/*
 * Holds the charge popup's state and relays payment results. Screen states go out through
 * resultLiveData, and Alipay and WeChat pay responses go through two PublishSubjects that the
 * activity subscribes to. init registers observers forever on four LiveEventBus keys for payment
 * success and failure, and onCleared removes the same instances, so those observer fields must
 * keep their identity and stay declared above init.
 */
package com.zalmeza.sanaig.ui.charge

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.CoinUseCase

class ChargePopViewModel(
    val repository: CoinUseCase
) : BaseViewModel() {
    /**
     * Starts false; the activity sets it to true when its chargeSource extra is "2".
     */
    var isSpecialSource: Boolean = false

    val resultLiveData = MutableLiveData<ChargePopViewState>()
    @JvmField
    val alipayResponseSubject = PublishSubject.create<AlipayResponse>()
    val wechatResponseSubject = PublishSubject.create<WeChatPayResponse>()
    var payMessage: String? = null

    fun postResult(state: ChargePopViewState) {
        // postValue lets the activity's io-thread pipeline publish states; when several posts
        // arrive before the main thread runs, only the last one is delivered.
        resultLiveData.postValue(state)
    }

    // A paid order (its id from the bus) is polled until recharged; a failure becomes an error
    // state.
    private val wechatSuccessObserver = DispatchingObserver<Any>(2, this)

    private val wechatFailedObserver = ActivityResultObserver(1, this)

    // Both payment channels report success through the same observer
    private val alipaySuccessObserver = wechatSuccessObserver

    private val alipayFailedObserver = ActivityResultObserver(1, this)


    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without these removals the bus would keep
        // this view model reachable after it is cleared.
        LiveEventBus
            .get<Any>("WechatPaySuccess")
            .removeObserver(wechatSuccessObserver)
        LiveEventBus
            .get<Any>("WechatPayFailed")
            .removeObserver(wechatFailedObserver)
        LiveEventBus
            .get<Any>("AliPaySuccess")
            .removeObserver(alipaySuccessObserver)
        LiveEventBus
            .get<Any>("AliPayFailed")
            .removeObserver(alipayFailedObserver)
    }

    init {
        // WechatPaySuccess gets alipaySuccessObserver, which is the same object as
        // wechatSuccessObserver, so the removal in onCleared still matches.
        LiveEventBus
            .get<Any>("WechatPaySuccess")
            .observeForever(alipaySuccessObserver)
        LiveEventBus
            .get<Any>("WechatPayFailed")
            .observeForever(wechatFailedObserver)
        LiveEventBus
            .get<Any>("AliPaySuccess")
            .observeForever(alipaySuccessObserver)
        LiveEventBus
            .get<Any>("AliPayFailed")
            .observeForever(alipayFailedObserver)
    }
}
