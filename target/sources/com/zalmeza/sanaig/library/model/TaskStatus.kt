package com.zalmeza.sanaig.library.model

/**
 * Each status carries its own string form in value.
 */
enum class TaskStatus(val value: String) {
    IN_PROGRESS("in_progress"),
    DONE("done"),
    DISABLED("disabled")
}
