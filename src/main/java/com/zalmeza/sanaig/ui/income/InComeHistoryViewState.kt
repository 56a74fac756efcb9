/*
 * Holds one income history screen update: an error, dated sections, or a reload flag.
 */
package com.zalmeza.sanaig.ui.income

import app.bill.item.DateHeaderItem

data class InComeHistoryViewState(
    val error: Throwable? = null,
    val sections: List<DateHeaderItem?>? = null,
    val reload: Boolean = false
)
