/*
 * Holds two strings read from JSON keys certify_id and certify_url.
 */
package com.zalmeza.sanaig.library.network.model

import com.google.gson.annotations.SerializedName as o000000_2

data class AuthRealNameResponse(
    @field:o000000_2("certify_id")
    val certifyId: String,
    @field:o000000_2("certify_url")
    val certifyUrl: String,
)
