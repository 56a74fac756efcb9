/*
 * Rx consumer for the income history stream: caseIndex 0 sets the view model's isLoading flag, and
 * any other index posts the received value to resultLiveData as a view state.
 */
package com.zalmeza.sanaig.ui.income

class InComeHistoryConsumer(
    private val viewModel: InComeHistoryViewModel,
    private val caseIndex: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> viewModel.isLoading = true
            else -> viewModel.resultLiveData.postValue(o as InComeHistoryViewState?)
        }
    }
}
