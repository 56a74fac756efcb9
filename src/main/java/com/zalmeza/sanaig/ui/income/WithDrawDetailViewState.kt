/*
 * One update for the withdrawal detail screen: an error, an auth summary, or success.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.AuthSummary

data class WithDrawDetailViewState(
    val error: Throwable? = null,
    val authSummary: AuthSummary? = null,
    val success: Boolean = false
)
