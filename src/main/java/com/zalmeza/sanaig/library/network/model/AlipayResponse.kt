package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName

/**
 * orderId is private; only orderInfo can be read outside this class.
 */
data class AlipayResponse(
    @field:SerializedName("order_id")
    private val orderId: String,
    @field:SerializedName("order_info")
    val orderInfo: String
)
