package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import reactive.Stream
import schedulers.AppSchedulers
import scope.ViewModelBinding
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
        val source = Stream.of(cursor)
        val observed = io.reactivex.rxjava3.internal.operators.observable.Oooo000_2(source, InComeHistoryMapper(this))
            .observeOn(AppSchedulers.DEFAULT)
        val recovered = io.reactivex.rxjava3.internal.operators.observable.OooOOO_2(observed, InComeHistoryHandler(this, 0))
            .onErrorReturn(InComeHistoryErrorMapper(this, 0))
        val finished = io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2(recovered,
            androidx.camera.core.impl.OooOO0_2(16, this))
        val result = io.reactivex.rxjava3.internal.operators.observable.OooOOO_2(finished, InComeHistoryMapper(this))
        ViewModelBinding.from(this).bind(result).subscribe(InComeHistoryHandler(this, 1))
    }

}
