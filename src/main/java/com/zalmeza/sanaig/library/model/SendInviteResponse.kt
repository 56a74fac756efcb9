package com.zalmeza.sanaig.library.model

class SendInviteResponse {
    // Filled in by Gson when the response is parsed.
    private var status: SendInviteStatus? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendInviteResponse) return false
        // Two responses are equal when their statuses match, including both null.
        return status == other.status
    }

    override fun hashCode(): Int = status?.hashCode() ?: 0

    override fun toString(): String = "SendInviteResponse(status=$status)"
}
