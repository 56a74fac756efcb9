package com.zalmeza.sanaig.ui.charge

import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import core.ResultCombiner
import core.WalletRepository
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.core.Observable

class ChargeWechatPayFlow(
    private val viewModel: ChargePopViewModel,
    private val caseIndex: Int
) : Function, Consumer {
    override fun accept(value: Any) {
        // Throws ClassCastException if it receives anything other than a WeChatPayResponse.
        val weChatPayResponse = value as WeChatPayResponse
        viewModel.wechatResponseSubject.onNext(weChatPayResponse)
    }

    override fun apply(value: Any): Any {
        return when(caseIndex) {
            0 -> {
                val useCase = viewModel.repository
                // Case 0 requests the coin summary and the charge list. Each request gets its own
                // error handler before zip.
                val summary = (useCase.walletRepository as WalletRepository).service.getCoinSummary()
                val summaryResult = ObservableOnErrorNext(
                    summary,
                    androidx.constraintlayout.core.state.OooO0o_2(12)
                )
                val isSpecialSource = viewModel.isSpecialSource
                // The charge list request passes true plus the view model's isSpecialSource flag.
                val chargeList = (useCase.walletRepository as WalletRepository).service
                    .getChargeList(true, isSpecialSource)
                val chargeListResult = ObservableOnErrorNext(
                    chargeList,
                    androidx.constraintlayout.core.state.OooO0o_2(20)
                )
                // If the zipped stream fails, case 1 posts the error and completes empty.
                val combined = Observable.zip(summaryResult, chargeListResult, ResultCombiner(13))
                ObservableOnErrorNext(combined, ChargeWechatPayFlow(viewModel, 1))
            }
            1 -> {
                // Every branch other than 0 expects a Throwable; any other value throws
                // ClassCastException.
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                ObservableEmpty.INSTANCE
            }
            else -> {
                val error = value as Throwable
                viewModel.postResult(ChargePopViewState(error = error))
                ObservableEmpty.INSTANCE
            }
        }
    }
}
