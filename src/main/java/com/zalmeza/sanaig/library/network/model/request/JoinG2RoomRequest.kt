/*
 * Request body for joining a room. roomType is a G2Type and goes out as room_type, and the creator
 * flag is serialized under the JSON key caller.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.G2Type

import com.google.gson.annotations.SerializedName as o000000_2

data class JoinG2RoomRequest(
    val uid: Long,
    @o000000_2("room_type")
    val roomType: G2Type,
    @o000000_2("join_time")
    val joinTime: Long,
    @o000000_2("caller")
    val creator: Boolean
)
