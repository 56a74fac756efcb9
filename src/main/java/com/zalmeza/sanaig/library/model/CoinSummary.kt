package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

/**
 * The total is a string; parse it before any numeric comparison.
 */
data class CoinSummary(
    @SerializedName("amount")
    val totalAmount: String
)
