package com.zalmeza.sanaig.ui.mycoin

import o00OooOO.Oooo0_2
import o00OooOO.o0OoOo0_2

/**
 * Lets a tick through only while no history load runs. Each ViewState clears the flag.
 */
class HistoryRefreshFilter(private val history: MyCoinHistoryViewModel) :
    o0OoOo0_2<Long>, Oooo0_2<MyCoinHistoryViewModel.ViewState> {

    override fun accept(t: MyCoinHistoryViewModel.ViewState) {
        history.isLoading = false
    }

    override fun test(t: Long): Boolean {
        return history.isLoading.not()
    }
}
