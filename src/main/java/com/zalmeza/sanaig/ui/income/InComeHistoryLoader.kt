package com.zalmeza.sanaig.ui.income

import app.api.CallbackRouter
import app.api.FileRepository

class InComeHistoryLoader(
    private val viewModel: InComeHistoryViewModel,
    private val caseIndex: Int
) : o00OooOO.o000oOoO_2 {
    /**
     * caseIndex 0 turns a timestamp into a record request; other values turn an error into state.
     */
    override fun apply(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val before = o as Long
                var endTime = before
                val repository = viewModel.repository.source as FileRepository
                // 0 表示从当前时间开始加载
                if (endTime == 0L) {
                    endTime = System.currentTimeMillis()
                }
                val records = repository.api.fetchRecords(endTime).OooO0oO(CallbackRouter(2))
                val mapped = io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2(
                    records,
                    androidx.constraintlayout.core.state.OooO0O0_2(25)
                )
                // caseIndex 1 routes into the error branch below.
                return io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2(
                    mapped,
                    InComeHistoryLoader(viewModel, 1)
                )
            }
            else -> {
                val error = o as Throwable?
                viewModel.isLoading = false
                viewModel.resultLiveData.postValue(
                    InComeHistoryViewState(error = error)
                )
                return io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2.OooO0oO
            }
        }
    }
}
