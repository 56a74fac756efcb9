/*
 * Withdrawal body naming an item and a WalletPlatform channel, with the payee's real name sent
 * under the key real_name.
 */
package com.zalmeza.sanaig.library.network.model.request

import com.zalmeza.sanaig.library.model.WalletPlatform

import com.google.gson.annotations.SerializedName as o000000_2

data class WithDrawRequest(
    val itemId: String,
    @o000000_2("real_name")
    val realName: String,
    val channel: WalletPlatform
) {
    /**
     * Secondary constructor for callers that have no real name; it passes an empty string for
     * realName.
     */
    constructor(itemId: String, channel: WalletPlatform) : this(itemId, "", channel)
}
