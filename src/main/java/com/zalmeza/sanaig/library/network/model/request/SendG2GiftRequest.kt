package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Both IDs are required strings; neither has a default or may be null.
 */
data class SendG2GiftRequest(
    val giftId: String, // 礼物 ID
    @SerializedName("receiver")
    val accountId: String // 接收者ID
)
