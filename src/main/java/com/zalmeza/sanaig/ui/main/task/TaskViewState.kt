/*
 * Holds a full snapshot of the task screen; its defaults mean a loaded state clears both loading
 * and error.
 */
package com.zalmeza.sanaig.ui.main.task

import app.task.adapter.TaskGroup

data class TaskViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val sections: List<TaskGroup>? = null,
    val taskCount: Int = 0
)
