/*
 * Gates home loads on the view model's loading flag: test passes only while idle, and accept
 * resets loading to false.
 */
package com.zalmeza.sanaig.ui.income

class InComeHomeFilter(
    private val viewModel: InComeHomeViewModel
) : io.reactivex.rxjava3.functions.Predicate<Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun test(o: Any): Boolean {
        return !viewModel.loading
    }

    override fun accept(o: Any) {
        viewModel.loading = false
    }
}
