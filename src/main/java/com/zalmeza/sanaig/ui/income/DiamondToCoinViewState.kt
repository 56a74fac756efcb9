/*
 * Diamond-to-coin screen state. The consumers above each fill one field (error, list or summary)
 * and leave the rest null.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.DiamondToCoinItem

data class DiamondToCoinViewState(
    val error: Throwable? = null,
    val list: List<DiamondToCoinItem>? = null,
    val coinSummary: CoinSummary? = null
) {

}
