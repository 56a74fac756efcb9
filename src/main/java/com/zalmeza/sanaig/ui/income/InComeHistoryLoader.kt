/*
 * Maps a history request into an Observable of bills. caseIndex 0 takes a Long timestamp, fetches
 * history up to it and chains two error fallbacks. The last fallback is a loader with caseIndex 1,
 * which clears isLoading, posts the error and ends the stream empty.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.BillInfo
import io.reactivex.rxjava3.core.Observable

class InComeHistoryLoader(
    private val viewModel: InComeHistoryViewModel,
    private val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any, Observable<List<BillInfo>>> {
    override fun apply(o: Any): Observable<List<BillInfo>> {
        when (caseIndex) {
            0 -> {
                val before = o as Long
                var endTime = before
                val repository = viewModel.repository
                // 0 表示从当前时间开始加载
                if (endTime == 0L) {
                    endTime = System.currentTimeMillis()
                }
                val records = repository.api.getIncomeHistory(endTime).map { it.items }
                val mapped = records.onErrorResumeNext(
                    androidx.constraintlayout.core.state.OooO0O0_2(25)
                )
                // Any error still left after the first fallback ends up in the caseIndex 1 branch
                // below.
                return mapped.onErrorResumeNext(InComeHistoryLoader(viewModel, 1))
            }
            else -> {
                val error = o as Throwable?
                viewModel.isLoading = false
                viewModel.resultLiveData.postValue(
                    InComeHistoryViewState(error = error)
                )
                // Completes with no items, so subscribers learn of the error only through the
                // posted state.
                return Observable.empty()
            }
        }
    }
}
