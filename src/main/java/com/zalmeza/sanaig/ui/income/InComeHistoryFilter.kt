/*
 * Guards history loads with the view model's isLoading flag: test lets items through only while no
 * load is running, and accept clears the flag.
 */
package com.zalmeza.sanaig.ui.income

class InComeHistoryFilter(
    private val viewModel: InComeHistoryViewModel
) : io.reactivex.rxjava3.functions.Predicate<Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun test(o: Any): Boolean {
        return !viewModel.isLoading
    }

    override fun accept(o: Any) {
        viewModel.isLoading = false
    }
}
