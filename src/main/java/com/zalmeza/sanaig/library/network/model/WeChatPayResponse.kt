package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their annotation strings, e.g. partnerId uses "mch_id"; sign
 * has no annotation.
 */
data class WeChatPayResponse(
    @field:SerializedName("order_id")
    val orderId: String,
    @field:SerializedName("prepay_id")
    val prepayId: String,
    @field:SerializedName("mch_id")
    val partnerId: String,
    @field:SerializedName("package")
    val packageStr: String,
    @field:SerializedName("nonce")
    val nonceStr: String,
    @field:SerializedName("timestamp")
    val timeStamp: String,
    val sign: String
)
