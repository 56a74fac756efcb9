package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.WalletPlatform

import o000ooo.o000000_2

data class WithDrawRequest(
    val itemId: String,
    @o000000_2("real_name")
    val realName: String,
    val channel: WalletPlatform
) {
    /**
     * Fills realName with an empty string when no name is supplied.
     */
    constructor(itemId: String, channel: WalletPlatform) : this(itemId, "", channel)
}
