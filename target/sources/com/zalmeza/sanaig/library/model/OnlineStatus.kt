package com.zalmeza.sanaig.library.model

class OnlineStatus {
    /**
     * Defaults to true; hashCode maps true to 1 and false to 0.
     */
    val visible = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlineStatus) return false
        return visible == other.visible
    }

    override fun hashCode(): Int {
        return if (visible) 1 else 0
    }

    override fun toString(): String {
        return "OnlineStatus(visible=$visible)"
    }
}
