package com.bytedance.applog.aggregation

/**
 * Cache of aggregated metric groups keyed by group id.
 */
interface OooO_2 {
    /**
     * Put metric
     */
    fun OooO00o(group: String, item: OooOOO0_2)

    /**
     * Replace metric
     */
    fun OooO0O0(group: String, item: OooOOO0_2)

    /**
     * Clear metric cache
     */
    fun clear()

    /**
     * Null means the group has no entry yet; the recorder then creates one.
     */
    fun get(group: String): OooOOO0_2?

    /**
     * Get all metric groups
     */
    fun getAll(): List<OooOOO0_2>
}
