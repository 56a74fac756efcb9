package com.zalmeza.sanaig.ui.invite

import com.zalmeza.sanaig.library.model.UserInvitationInfo

/**
 * Equality compares all three fields, so two states with the same content are equal.
 */
class InviteCodeViewState(val error: Throwable? = null, val isLoading: Boolean = false, val inviteInfo: UserInvitationInfo? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteCodeViewState) return false

        if (error != other.error) return false
        if (isLoading != other.isLoading) return false
        if (inviteInfo != other.inviteInfo) return false

        return true
    }

    /**
     * The hash combines the fields with a multiplier of 31, consistent with equals; a null field
     * or false contributes 0.
     */
    override fun hashCode(): Int {
        var result = error?.hashCode() ?: 0
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (inviteInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyInviteCodeViewState(error=$error, isLoading=$isLoading, inviteInfo=$inviteInfo)"
    }
}
