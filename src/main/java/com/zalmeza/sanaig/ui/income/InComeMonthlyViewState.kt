/*
 * A state built with no arguments shows loading, since isLoading defaults to true.
 */
package com.zalmeza.sanaig.ui.income

data class InComeMonthlyViewState(
    val isLoading: Boolean = true,
    val error: Throwable? = null,
    val list: List<InComeMonthlyModel>? = null
)
