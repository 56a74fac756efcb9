package com.zalmeza.sanaig.library.model

class IsChargeResponse {
    /**
     * Defaults to false; hashCode maps true to 1 and false to 0.
     */
    val charged: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsChargeResponse) return false
        return charged == other.charged
    }

    override fun hashCode(): Int {
        return if (charged) 1 else 0
    }

    override fun toString(): String {
        return "IsChargeResponse(charged=$charged)"
    }
}
