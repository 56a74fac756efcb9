/*
 * One month's totals, with year and month kept as numbers and the amounts kept as strings. All
 * four fields have initializers, so equals, hashCode and toString work on a fresh instance.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonKey

class MonthlySummaryInfo {
    val year: Int = 0
    val month: Int = 0
    val amount: String = "0"
    @field:JsonKey("amount_rmb")
    // 人民币
    val amountRMB: String = "0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthlySummaryInfo) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (amount != other.amount) return false
        if (amountRMB != other.amountRMB) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from year, then folds in month, amount and amountRMB with multiplier 31. For
        // example, year 1 and month 2 give 33 before the strings are mixed in.
        var result = year
        result = 31 * result + month
        result = 31 * result + amount.hashCode()
        result = 31 * result + amountRMB.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonthlySummaryInfo(" +
                "year=$year, " +
                "month=$month, " +
                "amount=$amount, " +
                "amountRMB=$amountRMB" + ')'
    }
}
