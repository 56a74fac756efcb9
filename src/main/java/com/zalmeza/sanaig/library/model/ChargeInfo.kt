/*
 * Charge option parsed by Gson, with a helper that shows its price as text.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2
import java.text.DecimalFormat

data class ChargeInfo(
    val id: String,
    val title: String,
    val summary: String,
    val description: String,
    val price: Number,
    val amount: String,
    val selected: Boolean,
    @o000000_2("extra_amount")
    val extraAmount: String,
    @o000000_2("total_amount")
    val totalAmount: String
) {
    /**
     * Prints up to eleven decimals with no grouping and drops trailing zeros, so with a dot
     * separator 6.50 gives "6.5" and 12 gives "12".
     */
    fun getFormattedPrice(): String {
        val df = DecimalFormat("###################.###########")
        return df.format(price)
    }
}
