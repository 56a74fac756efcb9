/*
 * Routes an Rx result into WithDrawDetailViewModel: caseIndex 0 posts the value as the auth
 * summary, and any other index posts it as an error state.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.AuthSummary

class AuthSummaryConsumer(
    private val viewModel: WithDrawDetailViewModel,
    private val caseIndex: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> viewModel.postState(WithDrawDetailViewState(authSummary = o as AuthSummary?))
            else -> viewModel.postState(WithDrawDetailViewState(error = o as Throwable?))
        }
    }
}
