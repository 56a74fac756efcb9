package com.zalmeza.sanaig.ui.income

/**
 * Drops events while loading; accept clears the loading flag afterwards.
 */
class InComeHistoryFilter(
    private val viewModel: InComeHistoryViewModel
) : o00OooOO.o0OoOo0_2, o00OooOO.Oooo0_2 {
    override fun test(o: Any?): Boolean {
        return !viewModel.isLoading
    }

    override fun accept(o: Any?) {
        viewModel.isLoading = false
    }
}
