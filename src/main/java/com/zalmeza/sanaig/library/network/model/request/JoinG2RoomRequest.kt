package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.G2Type

import com.google.gson.annotations.SerializedName

/**
 * Every field is required; joinTime is a Long with no default value.
 */
data class JoinG2RoomRequest(
    val uid: Long,
    @SerializedName("room_type")
    val roomType: G2Type,
    @SerializedName("join_time")
    val joinTime: Long,
    @SerializedName("caller")
    val creator: Boolean
)
