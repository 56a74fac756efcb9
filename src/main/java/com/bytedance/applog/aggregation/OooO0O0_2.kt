/*
 * Creates metric recorders that share one cache and use this object as their worker, and flushes
 * the cache to a consumer. Recording and flushing both pass through OooO00o: with a looper they
 * run in posting order on that looper's thread, and without one they run inline on the caller's
 * thread.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper
import cache.MetricsCache
import app.oaid.task.AggregationHolder

class OooO0O0_2(cache: MetricsCache, looper: Looper?) : OooO0OO_2, OooOO0O_2 {
    // cache
    val OooO0OO: OooO_2 = cache

    // handler on the worker looper; null runs work inline
    val OooO00o: Handler? = if (looper != null) {
        Handler(looper)
    } else {
        null
    }

    // every recorder created so far
    val OooO0O0: ArrayList<OooOOOO_2> = ArrayList()

    override fun OooO00o(block: () -> Unit) {
        val handler = this.OooO00o
        if (handler == null) {
            block()
        }else {
            handler.post {
                block()
            }
        }
    }

    override fun OooO0OO(key: String, flags: Int, dimensions: List<String>?, buckets: List<Number>?): OooOOOO_2 {
        // Sorting the names fixes the order of dimension values in the group id. For example,
        // ["b","a"] and ["a","b"] give the same groups.
        val normalizedDimensions = dimensions?.sorted()
        val metric = OooOOOO_2(
            key = key,
            flags = flags,
            dimensions = normalizedDimensions,
            buckets = buckets,
            cache = OooO0OO,
            worker = this
        )
        OooO0O0.add(metric)
        return metric
    }

    override fun OooO0O0(holder: AggregationHolder) {
        OooO00o {
            val data = OooO0OO.getAll()
            // The cache is cleared only after getAll, and both steps run as one block on the
            // worker.
            OooO0OO.clear()
            holder.dispatcher.invoke(data)
        }
    }
}
