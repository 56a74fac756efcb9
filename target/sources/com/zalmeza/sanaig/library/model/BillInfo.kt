package com.zalmeza.sanaig.library.model

/**
 * amount stays a string, so parse it before any arithmetic.
 */
data class BillInfo(
    val amount: String,
    val description: String,
    val source: String,
    val timestamp: Long,
)
