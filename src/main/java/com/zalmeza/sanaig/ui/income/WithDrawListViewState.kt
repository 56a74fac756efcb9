/*
 * One update for a withdrawal list: either an error or the loaded items.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.WithDrawInfo

data class WithDrawListViewState(
    val error: Throwable? = null,
    val list: List<WithDrawInfo>? = null
)
