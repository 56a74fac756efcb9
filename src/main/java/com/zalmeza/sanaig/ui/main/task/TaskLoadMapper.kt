package com.zalmeza.sanaig.ui.main.task

import io.reactivex.rxjava3.functions.Function
import app.api.FileRepository

/**
 * Case 0 requests the task list; any other case posts the error and ends the stream.
 */
class TaskLoadMapper(
    val viewModel: TaskViewModel,
    val caseIndex: Int
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        when (caseIndex) {
            0 -> {
                // Case 0 receives a Unit trigger. Any other input type throws ClassCastException.
                o as Unit
                val taskList = (viewModel.repository.source as FileRepository).api.getTaskList()
                val mapped = io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    taskList,
                    androidx.constraintlayout.core.state.OooO00o_2(27)
                )
                // Errors from the request go to a case-1 mapper, which posts them to uiState.
                val errorMapper = TaskLoadMapper(viewModel, 1)

                return io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(mapped, errorMapper)
            }
            else -> {
                o as Throwable
                // postValue is safe off the main thread. The state carries only the error, so
                // isLoading reads false and the spinner clears.
                viewModel.uiState.postValue(
                    TaskViewState(error  = o)
                )
                return io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE
            }
        }
    }
}
