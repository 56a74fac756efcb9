/*
 * Carries an optional user list. A missing list stays null and hashes to 0, and equals compares
 * lists element by element.
 */
package com.zalmeza.sanaig.library.model

class G2PopUpResponse {
    val users: List<User>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is G2PopUpResponse) return false
        return users == other.users
    }

    override fun hashCode(): Int {
        return users?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "G2PopUpResponse(users=$users)"
    }
}
