package com.zalmeza.sanaig.ui.mycoin

import app.api.CallbackRouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Branch 0 turns a page cursor into a page request. Any other branch turns an error into an error
 * ViewState.
 */
@Suppress("UNCHECKED_CAST")
class HistoryPageMapper<T : Any, R : Any>(
    private val history: MyCoinHistoryViewModel,
    private val branch: Int,
) : Function<T, R> {
    override fun apply(t: T): R {
        return when(branch) {
            0 -> {
                // A cursor of 0 means the first page, so the current time is used. Any other value
                // is passed unchanged. GET /v1/wallet/gold-history?before=
                val origin = t as Long
                history.repository.api
                    .getGoldHistory(if (origin == 0L) System.currentTimeMillis() else origin)
                    .map { it.items }
                    .onErrorResumeNext(CallbackRouter(1))
                    .onErrorResumeNext(HistoryPageMapper(this.history, 1))
            }
            else -> {
                val throwable = t as Throwable
                // Clearing the flag lets HistoryRefreshFilter pass the next tick.
                history.isLoading = false
                history.viewState.postValue(
                    MyCoinHistoryViewModel.ViewState(
                        error = throwable
                    )
                )
                // The error is delivered only through viewState; the stream ends empty.
                Observable.empty<Any>()
            }
        } as R
    }
}
