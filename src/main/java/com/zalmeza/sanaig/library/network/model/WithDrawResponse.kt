/*
 * Both fields are private, so callers cannot read order_id or status.
 */
package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName as o000000_2

data class WithDrawResponse(
    @field:o000000_2("order_id")
    private val orderId: String,
    private val status: WithDrawStatus
)
