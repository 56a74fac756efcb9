/*
 * Holds one UI state. The flows shown each set a single flag (loading, success or error) and leave
 * the rest at defaults.
 */
package com.zalmeza.sanaig.ui.charge

import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary

data class ChargePopViewState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: Throwable? = null,
    val coinSummary: CoinSummary? = null,
    val chargeList: List<ChargeInfo>? = null
)
