package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

class StopSingleCertInfo {
    val cost = "201314"
    val paid = false

    /**
     * The JSON key is threshold_reached; cost and paid use their property names.
     */
    @SerializedName(value = "threshold_reached")
    val thresholdReached = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopSingleCertInfo) return false
        if (cost != other.cost) return false
        if (paid != other.paid) return false
        return thresholdReached == other.thresholdReached
    }

    // Booleans hash as 1/0.
    override fun hashCode(): Int {
        // Fields are mixed in the order equals compares them, so equal instances hash alike.
        var result = cost.hashCode()
        result = 31 * result + (if (paid) 1 else 0)
        result = 31 * result + (if (thresholdReached) 1 else 0)
        return result
    }

    override fun toString(): String =
        "StopSingleCertInfo(cost=$cost, paid=$paid, thresholdReached=$thresholdReached)"

    companion object
}
