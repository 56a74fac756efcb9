package com.zalmeza.sanaig.library.model

import serialization.JsonName

/**
 * Read from the short key "vp"; a missing key means not a VIP.
 */
data class VipInfo(
    @field:JsonName("vp")
    val isVip: Boolean = false,
)
