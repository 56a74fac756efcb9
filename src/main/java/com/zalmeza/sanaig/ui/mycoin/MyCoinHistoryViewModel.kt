package com.zalmeza.sanaig.ui.mycoin

import autodispose2.AutoDispose
import androidx.lifecycle.MutableLiveData
import ui.CoinUseCase
import app.billing.ItemListNode
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class MyCoinHistoryViewModel(val repository: CoinUseCase) : BaseViewModel() {

    val viewState = MutableLiveData<MyCoinHistoryViewState>()

    /**
     * Set by the fragment before loadHistory to mark a fresh load.
     */
    var reload: Boolean = false
    var loading: Boolean = false
    /**
     * Read once when loadHistory builds its chain, so changing it later leaves a request already
     * started unaffected.
     */
    var page: Long = 0

    /**
     * Callers clear this before a fresh load.
     */
    val sections: ArrayList<ItemListNode> = ArrayList()

    fun loadHistory() {
        val scheduled = ObservableFilter(Observable.just(page), HistoryRefreshFilter(this@MyCoinHistoryViewModel))
                .subscribeOn(Schedulers.io())
        val withCallbacks = scheduled.doOnNext(MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 0))
                .flatMap(HistoryPageMapper(this@MyCoinHistoryViewModel, 0))
        val handled = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(withCallbacks,
                InviteCallbackDispatcher(11, this@MyCoinHistoryViewModel))
        val tracked = handled.doOnNext(HistoryRefreshFilter(this@MyCoinHistoryViewModel))
        AutoDispose.autoDisposable(this@MyCoinHistoryViewModel).apply(tracked)
                .subscribe(MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 1))
    }

    /**
     * Every field has a default, so a state may carry only an error or only sections.
     */
    data class MyCoinHistoryViewState(
        val error: Throwable? = null,
        val sections: List<ItemListNode>? = null,
        val reload: Boolean = false
    )
}
