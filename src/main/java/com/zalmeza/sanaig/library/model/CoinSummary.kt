/*
 * Holds a coin total that Gson reads from the JSON key amount.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

data class CoinSummary(
    @o000000_2("amount")
    val totalAmount: String
)
