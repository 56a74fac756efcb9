/*
 * Loads the monthly statistics from CoinUseCase and publishes them through monthlyData. postValue
 * is used because every stage, from the loading handler to the mapped result, runs on an io
 * thread.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import app.api.ResultRouter
import autodispose2.autoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.CoinUseCase
import javax.inject.Inject

@HiltViewModel
class InComeMonthlyViewModel @Inject constructor(
    val repository: CoinUseCase
) : BaseViewModel() {

    val monthlyData = MutableLiveData<InComeMonthlyViewState>()

    /**
     * Fetched on an io thread and posted: first a loading state, then the months (income and
     * withdraw paired by index) or the error.
     */
    fun loadMonthlyData() {
        // Starting from just(Unit) lets subscribeOn place the loading handler as well as the
        // request on an io thread.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .doOnNext(InComeMonthlyHandler<InComeMonthlyViewState>(this))
            .flatMap { repository.reportStatisticsMonthlyData() }
            .map { result ->
                @Suppress("UNCHECKED_CAST")
                InComeMonthlyViewState(isLoading = false, list = ResultRouter<Any, Any>(10).apply(result) as List<InComeMonthlyModel>)
            }
            .onErrorResumeNext(InComeMonthlyHandler(this))
            .autoDispose(this)
            .subscribe { newState -> monthlyData.postValue(newState) }
    }


}
