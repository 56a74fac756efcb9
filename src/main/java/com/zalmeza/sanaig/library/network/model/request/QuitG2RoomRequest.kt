/*
 * Request body for quitting a room; quitTime goes out under the key quit_time.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName as o000000_2

data class QuitG2RoomRequest(
    @o000000_2("quit_time")
    val quitTime: Long
)
