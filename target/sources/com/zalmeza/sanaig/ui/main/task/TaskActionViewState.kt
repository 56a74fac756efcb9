package com.zalmeza.sanaig.ui.main.task

import com.zalmeza.sanaig.library.model.TaskAction

/**
 * All fields default to empty, so each posted state sets only what it reports.
 */
data class TaskActionViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val action: TaskAction? = null
)
