/*
 * Gates history loads on isLoading: test passes a cursor only while no load runs, and accept
 * clears the flag on each ViewState.
 */
package com.zalmeza.sanaig.ui.mycoin

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class HistoryRefreshFilter(private val history: MyCoinHistoryViewModel) :
    Predicate<Long>, Consumer<MyCoinHistoryViewModel.ViewState> {

    override fun accept(t: MyCoinHistoryViewModel.ViewState) {
        history.isLoading = false
    }

    override fun test(t: Long): Boolean {
        return history.isLoading.not()
    }
}
