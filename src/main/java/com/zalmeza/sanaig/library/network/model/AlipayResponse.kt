package com.zalmeza.sanaig.library.network.model

import o000ooo.o000000_2

/**
 * orderId is private; only orderInfo can be read outside this class.
 */
data class AlipayResponse(
    @field:o000000_2("order_id")
    private val orderId: String,
    @field:o000000_2("order_info")
    val orderInfo: String
)
