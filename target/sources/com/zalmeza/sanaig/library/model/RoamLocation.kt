package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName

class RoamLocation {
    /**
     * The JSON key is region, not the property name.
     */
    @SerializedName(value = "region")
    var location: HomeTown? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoamLocation) return false
        return location == other.location
    }

    /**
     * A null location hashes to 0, matching equals where two nulls are equal.
     */
    override fun hashCode(): Int = location?.hashCode() ?: 0

    override fun toString(): String = "RoamLocation(location=$location)"
}
