/*
 * Holds two strings read from JSON keys order_id and order_info.
 */
package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName as o000000_2

/**
 * orderId is private, so callers can read only orderInfo.
 */
data class AlipayResponse(
    @field:o000000_2("order_id")
    private val orderId: String,
    @field:o000000_2("order_info")
    val orderInfo: String
)
