/*
 * Acts as two RxJava callbacks for the diamond-to-coin view model. As a Consumer it posts a
 * received CoinSummary to coinList. As a Function it ignores its input and switches to a fresh
 * exchange-list request that has an error fallback.
 */
package com.zalmeza.sanaig.ui.income

import androidx.constraintlayout.core.state.OooO00o_2
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

class DiamondToCoinCallbacks(
    private val model: DiamondToCoinViewModel
) : Function<Any, Observable<List<DiamondToCoinItem>>>, Consumer<Any> {

    override fun accept(result: Any) {
        // Throws ClassCastException if anything other than a CoinSummary arrives.
        val value = result as CoinSummary
        val coin = model.coinList
        coin.postValue(DiamondToCoinViewState(coinSummary = value))
    }

    // The emitted value is not used; a new request is made instead.
    override fun apply(i: Any): Observable<List<DiamondToCoinItem>> {
        val observable = model.coinUseCase.api.getExchangeDiamond()
        return observable.onErrorResumeNext(OooO00o_2(25))
    }
}
