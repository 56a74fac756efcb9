/*
 * Bundles a User with the access and IM tokens deserialized alongside it; withUser swaps in a new
 * User while keeping both tokens.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as o000000_2

data class UserInfo(val user: User, @field:o000000_2("access_token") val accessToken: String, @field:o000000_2("im_token") val imToken: String) {
    companion object {
        /**
         * Equivalent to info.copy(user = user).
         */
        @JvmStatic
        fun withUser(info: UserInfo, user: User) = UserInfo(
            user,
            info.accessToken,
            info.imToken
        )
    }

    override fun toString(): String {
        return "UserInfo(user=$user, accessToken=$accessToken, imToken=$imToken)"
    }
}
