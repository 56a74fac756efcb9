/*
 * Turns load progress into TaskViewState posts on the view model's uiState, each post replacing
 * the previous state whole.
 */
package com.zalmeza.sanaig.ui.main.task

import io.reactivex.rxjava3.functions.Consumer
import app.task.adapter.TaskGroup

/**
 * Case 0 posts the loading state; any other case posts the loaded sections and task count.
 */
class TaskStateConsumer(
    val viewModel: TaskViewModel,
    val caseIndex: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> {
                o as Unit
                viewModel.uiState.postValue(TaskViewState(isLoading = true))
            }
            else -> {
                // For example, Pair(two groups, 7L) yields two sections and taskCount 7. A null
                // second value fails the Number cast.
                val (first, second) = o as Pair<*, *>
                val state = TaskViewState(
                    sections = first as List<TaskGroup>?,
                    taskCount = (second as Number).toInt()
                )
                viewModel.uiState.postValue(state)
            }
        }
    }
}
