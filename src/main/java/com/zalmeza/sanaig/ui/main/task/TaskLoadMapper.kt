/*
 * Builds the task-loading Observable with a final error fallback. Case 0 wraps getTasks in two
 * error handlers, the second being a case-1 instance of this class, so a failure that survives the
 * first handler becomes an error state.
 */
package com.zalmeza.sanaig.ui.main.task

import com.zalmeza.sanaig.library.model.TaskResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Case 0 requests the task list; any other case posts the error and ends the stream.
 */
@Suppress("UNCHECKED_CAST")
class TaskLoadMapper<T : Any, R : Any>(
    val viewModel: TaskViewModel,
    val caseIndex: Int
) : Function<T, R> {

    override fun apply(o: T): R {
        when (caseIndex) {
            0 -> {
                // The cast only checks the input; a non-Unit value throws ClassCastException.
                o as Unit
                val taskList = viewModel.repository.api.getTasks()
                val mapped = io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(
                    taskList,
                    androidx.constraintlayout.core.state.OooO00o_2(27)
                )
                val errorMapper = TaskLoadMapper<Throwable, Observable<TaskResponse>>(viewModel, 1)

                return io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext(mapped, errorMapper) as R
            }
            else -> {
                o as Throwable
                viewModel.uiState.postValue(
                    TaskViewState(error  = o)
                )
                // The empty Observable completes without items, so downstream sees no data after
                // the error state.
                return io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE as R
            }
        }
    }
}
