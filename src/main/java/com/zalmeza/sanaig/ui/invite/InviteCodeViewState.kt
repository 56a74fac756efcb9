/*
 * Holds the invite-code screen's state: a loading flag, an optional error and optional invitation
 * info. Equality and hashing are defined over all three fields, so two states with equal fields
 * compare equal.
 */
package com.zalmeza.sanaig.ui.invite

import com.zalmeza.sanaig.library.model.UserInvitationInfo

class InviteCodeViewState(val loading: Boolean = false, val error: Throwable? = null, val invitationInfo: UserInvitationInfo? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteCodeViewState) return false

        if (error != other.error) return false
        if (loading != other.loading) return false
        if (invitationInfo != other.invitationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the error's hash, or 0 when it is null, then folds in loading as 1
        // or 0 and the invitation info, each step multiplied by 31.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (if (loading) 1 else 0)
        result = 31 * result + (invitationInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyInviteCodeViewState(loading=$loading, error=$error, invitationInfo=$invitationInfo)"
    }
}
