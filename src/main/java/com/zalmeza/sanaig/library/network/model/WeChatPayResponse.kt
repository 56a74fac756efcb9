/*
 * Holds order and signing fields parsed from JSON, all as strings.
 */
package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName as o000000_2

/**
 * Key package maps to packageStr because package is a Kotlin keyword.
 */
data class WeChatPayResponse(
    @field:o000000_2("order_id")
    val orderId: String,
    @field:o000000_2("prepay_id")
    val prepayId: String,
    @field:o000000_2("mch_id")
    val partnerId: String,
    @field:o000000_2("package")
    val packageStr: String,
    @field:o000000_2("nonce")
    val nonceStr: String,
    @field:o000000_2("timestamp")
    val timeStamp: String,
    val sign: String
)
