package com.zalmeza.sanaig.ui.login

/**
 * State of the verify page. error is null when nothing failed.
 */
data class LoginVerifyViewState(
    val error: Throwable?,
    val isLoading: Boolean,
    val timeStart: Boolean
)
