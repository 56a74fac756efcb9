/*
 * Acts in two roles. As a Consumer, it forwards each WeChat pay response to the view model's
 * wechatResponseSubject. As a Function, it builds an Observable chosen by the constructor index.
 * Index 0 ignores its input and loads the coin summary and the charge list together. Every other
 * index expects a Throwable.
 */
package com.zalmeza.sanaig.ui.charge

import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable

@Suppress("UNCHECKED_CAST")
class ChargeWechatPayFlow<T : Any, R : Any>(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Function<T, R>, Consumer<T> {
    override fun accept(value: T) {
        val weChatPayResponse = value as WeChatPayResponse
        viewModel.wechatResponseSubject.onNext(weChatPayResponse)
    }

    override fun apply(value: T): R {
        return when(caseIndex) {
            0 -> {
                val useCase = viewModel.repository
                val summary = useCase.api.getGoldSummary()
                val summaryResult = summary.onErrorResumeNext(
                    androidx.constraintlayout.core.state.OooO0o_2<Throwable, Observable<CoinSummary>>(12)
                )
                val isSpecialSource = viewModel.isSpecialSource
                // The charge list request passes true and the view model's isSpecialSource flag.
                val chargeList = useCase.api.getCharges(true, isSpecialSource)
                val chargeListResult = chargeList.onErrorResumeNext(
                    androidx.constraintlayout.core.state.OooO0o_2<Throwable, Observable<List<ChargeInfo>>>(20)
                )
                // zip emits a pair only once both sources have each emitted. An error from the
                // combined stream goes to index 1.
                val combined = Observable.zip(summaryResult, chargeListResult, CallbackRouter<Any, Pair<CoinSummary, List<*>>>(13))
                combined.onErrorResumeNext(ChargeWechatPayFlow(viewModel, 1))
            }
            1 -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                Observable.empty<Any>()
            }
            else -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                Observable.empty<Any>()
            }
        } as R
    }
}
