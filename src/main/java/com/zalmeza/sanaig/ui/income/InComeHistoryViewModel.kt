package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import autodispose2.autoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.CoinUseCase
import java.util.ArrayList

/**
 * items, cursor and reloadPending are also changed directly by the fragment, not only here.
 */
class InComeHistoryViewModel(val repository: CoinUseCase) : BaseViewModel() {

    var isLoading = false
    val items = ArrayList<Any>()
    var cursor = 0L
    var reloadPending = false
    val resultLiveData = MutableLiveData<InComeHistoryViewState>()

    fun loadRecords() {
        // cursor is read once here, so changing it later does not affect a request already
        // started.
        // A request already running makes this call do nothing. The page becomes day sections
        // (OooOO0_2 16); a failed request posts its error state instead.
        val source = Observable.just(cursor)
        val observed = source.filter(InComeHistoryFilter(this))
            .observeOn(Schedulers.io())
        val recovered = observed.doOnNext(InComeHistoryConsumer(this, 0))
            .flatMap { InComeHistoryLoader(this, 0).apply(it) }
        val finished = recovered.map {
            androidx.camera.core.impl.OooOO0_2(16, this).apply(it) as InComeHistoryViewState
        }
        val result = finished.doOnNext(InComeHistoryFilter(this))
        result.autoDispose(this).subscribe(InComeHistoryConsumer(this, 1))
    }

}
