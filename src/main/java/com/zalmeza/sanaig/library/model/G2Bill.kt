/*
 * Holds one billing record that Gson fills from JSON, with the keys "total_seconds" and
 * "income_per_minute" mapped onto duration and perMinIncome. The setters are private, so only
 * reflection writes these fields. equals, hashCode and toString all read the lateinit strings, so
 * they throw until the object is fully filled.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonKey

class G2Bill {
    @field:JsonKey("total_seconds")
    var duration = 0L
        private set
    lateinit var income: String
        private set
    @field:JsonKey("income_per_minute")
    lateinit var perMinIncome: String
        private set
    lateinit var status: String
        private set
    var settled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is G2Bill) return false

        if (duration != other.duration) return false
        if (income != other.income) return false
        if (perMinIncome != other.perMinIncome) return false
        if (status != other.status) return false
        if (settled != other.settled) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the five fields in declaration order with multiplier 31. settled adds 1 or 0 last,
        // so two bills that differ only in settled have hashes exactly 1 apart.
        var result = duration.hashCode()
        result = 31 * result + income.hashCode()
        result = 31 * result + perMinIncome.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (settled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "G2Bill(" +
                "duration=$duration, " +
                "income=$income, " +
                "perMinIncome=$perMinIncome, " +
                "status=$status, " +
                "settled=$settled" + ')'
    }
}
