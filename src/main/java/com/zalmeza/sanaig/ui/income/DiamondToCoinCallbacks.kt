package com.zalmeza.sanaig.ui.income

import androidx.constraintlayout.core.state.OooO00o_2
import com.zalmeza.sanaig.library.model.CoinSummary
import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2

/**
 * Acts as both the coin summary consumer and the mapper that replaces an upstream value with a new
 * request.
 */
class DiamondToCoinCallbacks(
    private val model: DiamondToCoinViewModel
) : ResultConsumer, ValueConsumer {

    override fun accept(result: Any) {
        // Any value that is not a CoinSummary throws ClassCastException. The posted state leaves
        // the list and error null.
        val value = result as CoinSummary
        val coin = model.coinList
        coin.postValue(DiamondToCoinViewState(coinSummary = value))
    }

    // The emitted value is not used; a new request is made instead.
    override fun apply(i: Any): Any {
        val observable = model.coinUseCase.repository.api.alipayAuthObservable
        return o0OO00O_2(observable, OooO00o_2(25))
    }
}
