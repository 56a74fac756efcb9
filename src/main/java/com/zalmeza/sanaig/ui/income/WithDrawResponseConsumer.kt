/*
 * Posts the outcome of a withdrawal call: caseIndex 0 ignores the value and posts success, and any
 * other index posts it as an error.
 */
package com.zalmeza.sanaig.ui.income

class WithDrawResponseConsumer(
    private val viewModel: WithDrawDetailViewModel,
    private val caseIndex: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> viewModel.postState(WithDrawDetailViewState(success = true))
            else -> viewModel.postState(WithDrawDetailViewState(error = o as Throwable?))
        }
    }
}
