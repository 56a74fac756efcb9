/*
 * One titled month row that pairs income, withdraw and tax summaries.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.MonthlySummaryInfo

data class InComeMonthlyModel(
    val title: String,
    val income: MonthlySummaryInfo,
    val withdraw: MonthlySummaryInfo,
    val tax: MonthlySummaryInfo
)
