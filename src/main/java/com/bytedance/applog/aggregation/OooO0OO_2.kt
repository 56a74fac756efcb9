package com.bytedance.applog.aggregation

import app.oaid.task.AggregationHolder

/**
 * Creates metric recorders and flushes everything they aggregated to a holder.
 */
interface OooO0OO_2 {
    /**
     * Create a new metric recorder.
     */
    fun OooO0OO(
        key: String, flags: Int,
        dimensions: List<String>?,
        buckets: List<Number>?
    ): OooOOOO_2

    /**
     * Flush data to consumer, [AggregationHolder.dispatcher].
     */
    fun OooO0O0(holder: AggregationHolder)
}
