package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults give Gson a no-arg constructor, so missing keys keep them.
 */
data class RemoteUserConfig(
    @SerializedName("hideLocation")
    val hideLocation: Boolean = false,
    @SerializedName("location")
    val location: String? = null
)
