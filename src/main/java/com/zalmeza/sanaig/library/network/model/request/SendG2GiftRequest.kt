/*
 * Gift-sending body. accountId goes out under the key receiver, while giftId keeps its own name.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName as o000000_2

data class SendG2GiftRequest(
    val giftId: String, // 礼物 ID
    @o000000_2("receiver")
    val accountId: String // 接收者ID
)
