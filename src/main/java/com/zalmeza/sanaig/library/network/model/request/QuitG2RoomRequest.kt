package com.zalmeza.sanaig.library.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Holds only the quit time as a Long, which must always be given.
 */
data class QuitG2RoomRequest(
    @SerializedName("quit_time")
    val quitTime: Long
)
