package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.model.TransContractInfo

/**
 * Fields left out fall back to defaults, so each new state drops an earlier error or contractInfo.
 */
data class TransContractViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val contractInfo: TransContractInfo? = null,
    val isSuccess: Boolean = false,
)
