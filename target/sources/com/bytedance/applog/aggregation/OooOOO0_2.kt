package com.bytedance.applog.aggregation

import org.json.JSONArray
import org.json.JSONObject

/**
 * One aggregated group: count, sum and kept values for all records sharing a group id. The
 * creation time stays fixed while OooO0OO moves on each update.
 */
class OooOOO0_2(
    name: String,
    groupId: String,
    flags: Int,
    timestamp: Long,
    params: JSONObject?,
    tag: String?,
){
    // name
    val OooO0o0: String = name

    // group id
    val OooO0o: String = groupId

    // flags
    val OooO0oO: Int = flags

    // creation time
    val OooO0oo: Long = timestamp

    // params
    val OooO: JSONObject? = params

    // bucket tag
    val OooOO0: String? = tag

    // count
    var OooO00o = 0
        set(value) {
            field = value
        }

    // sum
    var OooO0O0 = 0.0
        set(value) {
            field = value
        }

    // recorded values
    var OooO0Oo: JSONArray? = null
        get() = field
        set(value) {
            field = value
        }

    // last update time
    var OooO0OO: Long = timestamp

}
