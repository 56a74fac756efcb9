/*
 * VIP flag read from the JSON key "vp", defaulting to false.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class VipInfo(
    @field:JsonName("vp")
    val isVip: Boolean = false,
)
