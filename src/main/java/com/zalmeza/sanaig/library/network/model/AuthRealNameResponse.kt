package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both certifyId and certifyUrl are non-null Strings; neither is optional here.
 */
data class AuthRealNameResponse(
    @field:SerializedName("certify_id")
    val certifyId: String,
    @field:SerializedName("certify_url")
    val certifyUrl: String,
)
