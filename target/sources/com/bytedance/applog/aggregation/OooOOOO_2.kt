package com.bytedance.applog.aggregation

import org.json.JSONArray
import org.json.JSONObject

class OooOOOO_2(
    key: String,
    flags: Int,
    dimensions: List<String>?,
    buckets: List<Number>?,
    cache: OooO_2,
    worker: OooOO0O_2,
) : OooOO0_2 {
    // key
    val OooO00o: String = key

    // flags
    val OooO0O0: Int = flags

    // dimension param names
    val OooO0OO: List<String>? = dimensions

    // bucket bounds
    val OooO0Oo: List<Number>? = buckets

    // cache
    val OooO0o0: OooO_2 = cache

    // worker
    val OooO0o: OooOO0O_2 = worker

    override fun OooO00o(value: Any?, params: JSONObject?) {
        // Lookup and update both run through the worker, so with a looper they happen in order on
        // that looper's thread.
        OooO0o.OooO00o {
            // Flag 0x10 buckets numbers by the bounds, which must be ascending. The lower bound is
            // inclusive. With bounds [10, 100], 5 gives "(,10)", 10 or 50 give "(10,100)", and 200
            // gives "(100,+)". Bounds are rounded to whole numbers.
            var bucket = if ((OooO0O0 and 0x10) > 0
                && OooO0Oo != null && OooO0Oo.isNotEmpty()
                && value is Number
            ) {
                val numValue = value.toDouble()
                var min = ""
                var max = "+"
                for (item in OooO0Oo) {
                    val targetValue = item.toDouble()
                    if (!(numValue < targetValue)) {
                        min = String.format("%.0f", targetValue)
                    } else {
                        max = String.format("%.0f", targetValue)
                        break
                    }
                }
                "($min,$max)"
            } else {
                null
            }

            // Values follow the recorder's dimension order joined by "-"; a missing param, or null
            // params, renders as "null".
            val dimension = OooO0OO?.map { params?.opt(it) }?.joinToString("-")

            // Records share a group only when key, flags, bucket and dimension values all match,
            // for example "k|8|null|a-b".
            val groupId = "${OooO00o}|${OooO0O0}|${bucket}|${dimension}"
            var item: OooOOO0_2? = OooO0o0.get(groupId)
            val nilItem = item == null
            if (item == null) {
                // The first record's top-level params are copied into the group. If copying fails,
                // the keys copied so far are kept.
                val safeParams = if (params != null) {
                    JSONObject().apply {
                        try {
                            for (key in params.keys()) {
                                put(key, params.opt(key))
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    null
                }
                item = OooOOO0_2(
                    name = OooO00o,
                    groupId = groupId,
                    flags = OooO0O0,
                    timestamp = System.currentTimeMillis(),
                    params = safeParams,
                    tag = bucket
                )
            }

            item.OooO00o += 1
            // Flag 2 adds numeric values to the sum. Every value, numeric or not, still counts.
            if ((item.OooO0oO and 2) > 0
                && value is Number
            ) {
                item.OooO0O0 += value.toDouble()
            }

            // Flag 8 keeps every raw value, so the array grows with each record until flush.
            if ((item.OooO0oO and 8) > 0) {
                if (item.OooO0Oo == null) {
                    item.OooO0Oo = JSONArray()
                }
                item.OooO0Oo?.put(value)
            }
            item.OooO0OO = System.currentTimeMillis()

            // New groups are put and existing ones replaced.
            if (nilItem) {
                OooO0o0.OooO00o(groupId, item)
            }else {
                OooO0o0.OooO0O0(groupId, item)
            }

        }
    }
}
