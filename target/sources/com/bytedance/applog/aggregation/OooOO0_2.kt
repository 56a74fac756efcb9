package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * Records one value; params supply the values used for dimension grouping.
 */
interface OooOO0_2 {
    /**
     * Record a value with params
     */
    fun OooO00o(value: Any?, params: JSONObject?)
}
