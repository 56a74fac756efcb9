package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import autodispose2.autoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import repository.CoinRepository
import javax.inject.Inject

@HiltViewModel
class InComeMonthlyViewModel @Inject constructor(
    private val repository: CoinRepository
) : BaseViewModel() {

    val monthlyData = MutableLiveData<InComeMonthlyViewState>()

    /**
     * Fetched on an io thread and posted. Any failure posts an empty list, which clears the screen
     * instead of reporting an error.
     */
    fun loadMonthlyData() {
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map { repository.reportStatisticsMonthlyData() }
            .map { result -> InComeMonthlyViewState(monthlyData = result) }
            .onErrorReturn { InComeMonthlyViewState(monthlyData = emptyList()) }
            .autoDispose(this)
            .subscribe { newState -> monthlyData.postValue(newState) }
    }


}
