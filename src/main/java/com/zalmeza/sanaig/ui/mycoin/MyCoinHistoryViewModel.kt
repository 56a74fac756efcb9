package com.zalmeza.sanaig.ui.mycoin

import Ooooo00.o00Ooo_2
import androidx.lifecycle.MutableLiveData
import ui.CoinUseCase
import app.billing.ItemListNode
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import io.reactivex.rxjava3.internal.operators.observable.Oooo000_2
import o00Ooo0o.o0ooOOo_2
import o00o000o.OooO0o_2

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
        val scheduled = Oooo000_2(o0ooOOo_2.OooO(page), HistoryRefreshFilter(this@MyCoinHistoryViewModel))
                .OooOOO(OooO0o_2.OooO0O0)
        val withCallbacks = OooOOO_2(scheduled, MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 0))
                .OooO0oO(HistoryPageMapper(this@MyCoinHistoryViewModel, 0))
        val handled = io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2(withCallbacks,
                InviteCallbackDispatcher(11, this@MyCoinHistoryViewModel))
        val tracked = OooOOO_2(handled, HistoryRefreshFilter(this@MyCoinHistoryViewModel))
        o00Ooo_2.OooOoO0(this@MyCoinHistoryViewModel).OooO00o(tracked)
                .OooO0O0(MyCoinHistoryConsumer(this@MyCoinHistoryViewModel, 1))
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
