package com.zalmeza.sanaig.ui.income

/**
 * Blocks new events while a load is running; accept resets loading.
 */
class InComeHomeFilter(
    private val viewModel: InComeHomeViewModel
) : o00OooOO.o0OoOo0_2, o00OooOO.Oooo0_2 {
    override fun test(o: Any?): Boolean {
        return !viewModel.loading
    }

    override fun accept(o: Any?) {
        viewModel.loading = false
    }
}
