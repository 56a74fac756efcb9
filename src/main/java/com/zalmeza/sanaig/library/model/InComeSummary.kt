/*
 * Holds balance figures as decimal strings and derives display amounts from them with BigDecimal,
 * rounding HALF_UP to one decimal place. totalBalance and frozenBalance are private and reached
 * only through the two getters. Both getters catch any Throwable, including an unset lateinit or
 * an unparsable string, and return "0.0" instead.
 */
package com.zalmeza.sanaig.library.model

import java.math.BigDecimal
import java.math.RoundingMode

import com.google.gson.annotations.SerializedName as JsonKey

class InComeSummary {
    @field:JsonKey("total_balance")
    private lateinit var totalBalance: String
    @field:JsonKey("frozen_balance")
    private lateinit var frozenBalance: String
    @field:JsonKey("income_today")
    lateinit var incomeToday: String
        private set

    /**
     * Total minus frozen: "100.25" minus "40.00" gives 60.25, which rounds to "60.3". Unlike the
     * withdrawable figure, a negative difference is returned rather than clamped.
     */
    fun getAvailableBalance(): String {
        return try {
            val result = BigDecimal(totalBalance).subtract(BigDecimal(frozenBalance))
            result.setScale(1, RoundingMode.HALF_UP).toString()
        } catch (e: Throwable) {
            "0.0"
        }
    }

    /**
     * Frozen minus today's income: "50.00" minus "12.34" gives "37.7". A negative result or
     * any failure yields "0.0".
     */
    fun getWithdrawableBalance(): String {
        return try {
            val result = BigDecimal(frozenBalance).subtract(BigDecimal(incomeToday))
            // The sign is checked on the unrounded difference, so a result of -0.04 is clamped
            // before any rounding.
            if (result.signum() < 0) {
                "0.0"
            }else {
                result.setScale(1, RoundingMode.HALF_UP).toString()
            }
        } catch (e: Throwable) {
            "0.0"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InComeSummary) return false

        if (totalBalance != other.totalBalance) return false
        if (frozenBalance != other.frozenBalance) return false
        if (incomeToday != other.incomeToday) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalBalance.hashCode()
        result = 31 * result + frozenBalance.hashCode()
        result = 31 * result + incomeToday.hashCode()
        return result
    }

    override fun toString(): String {
        return "InComeSummary(" +
                "totalBalance=$totalBalance, " +
                "frozenBalance=$frozenBalance, " +
                "incomeToday=$incomeToday" + ')'
    }
}
