/*
 * Wraps a duration that Gson reads from the JSON key "seconds". Equality and hash depend on that
 * one Long, which stays 0 when the key is absent.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonKey

class G2Duration {
    @field:JsonKey("seconds")
    var duration = 0L
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is G2Duration) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        return duration.hashCode()
    }

    override fun toString(): String {
        return "G2Duration(duration=$duration)"
    }
}
