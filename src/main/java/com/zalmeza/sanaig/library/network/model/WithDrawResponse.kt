package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are private; status can take only the WithDrawStatus constants.
 */
data class WithDrawResponse(
    @field:SerializedName("order_id")
    private val orderId: String,
    private val status: WithDrawStatus
)
