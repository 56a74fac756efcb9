package com.zalmeza.sanaig.ui.mycoin

import data.CallbackRouter
import app.api.FileRepository
import io.reactivex.rxjava3.functions.Function

/**
 * Branch 0 turns a page cursor into a page request. Any other branch turns an error into an error
 * ViewState.
 */
class HistoryPageMapper(
    private val history: MyCoinHistoryViewModel,
    private val branch: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when(branch) {
            0 -> {
                // A cursor of 0 means the first page, so the current time is used. Any other value
                // is passed unchanged.
                val origin = t as Long
                (history.repository.uploader as FileRepository)
                    .api.fetchPage(if (origin == 0L) System.currentTimeMillis() else origin)
                    .flatMap(
                        androidx.constraintlayout.core.state.OooO0o_2(19)
                    )
                    .let { io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(it, CallbackRouter(1)) }
                    .let {
                        io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                            it,
                            HistoryPageMapper(this.history, 1)
                        )
                    }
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
                // The error is delivered only through viewState; a fixed instance is returned.
                io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE
            }
        }
    }
}
