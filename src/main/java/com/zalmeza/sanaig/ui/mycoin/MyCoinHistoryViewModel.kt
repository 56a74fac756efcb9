/*
 * Holds paging state for the coin history and loads one page of bills per call. The result is
 * published as a ViewState through viewState. page, reload and sections are set by the caller
 * before a load, and the chain runs on the io scheduler under this view model's scope.
 */
package com.zalmeza.sanaig.ui.mycoin

import autodispose2.AutoDispose
import androidx.lifecycle.MutableLiveData
import ui.CoinUseCase
import app.billing.ItemListNode
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.library.model.BillInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class MyCoinHistoryViewModel(val repository: CoinUseCase) : BaseViewModel() {

    val viewState = MutableLiveData<ViewState>()

    var reload: Boolean = false
    var isLoading: Boolean = false
    /**
     * page is a Long and starts at 0; the fragment sets it back to 0 for a fresh load.
     */
    var page: Long = 0

    /**
     * The fragment clears sections before the first load.
     */
    val sections: ArrayList<ItemListNode> = ArrayList()

    fun loadHistory() {
        // A load already running makes this call do nothing. A page of bills becomes day sections
        // (InviteCallbackDispatcher 11); a failed request posts its error state instead.
        val scheduled = Observable.just(page).filter(HistoryRefreshFilter(this@MyCoinHistoryViewModel))
                .subscribeOn(Schedulers.io())
        // This consumer runs on the io thread before the page request is made.
        val withCallbacks = scheduled.doOnNext(MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 0))
                .flatMap(HistoryPageMapper<Long, Observable<List<BillInfo>>>(this@MyCoinHistoryViewModel, 0))
        val handled = withCallbacks.map(InviteCallbackDispatcher<List<BillInfo>, ViewState>(11, this@MyCoinHistoryViewModel))
        // HistoryRefreshFilter also acts as a side-effect consumer on each mapped ViewState before
        // delivery.
        val tracked = handled.doOnNext(HistoryRefreshFilter(this@MyCoinHistoryViewModel))
        // The subscription is bound to this view model's scope through AutoDispose.
        tracked.to(AutoDispose.autoDisposable(this@MyCoinHistoryViewModel))
                .subscribe(MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 1))
    }

    /**
     * Every field has a default, so a state can carry only an error or only sections.
     */
    data class ViewState(
        val error: Throwable? = null,
        val sections: List<ItemListNode>? = null,
        val reload: Boolean = false
    )
}
