package com.bytedance.applog.aggregation

/**
 * Runs recording work; an implementation may defer the block instead of running it inline.
 */
interface OooOO0O_2 {
    fun OooO00o(block: () -> Unit)
}
