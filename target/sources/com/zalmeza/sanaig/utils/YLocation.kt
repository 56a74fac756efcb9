package com.zalmeza.sanaig.utils

import android.location.Location

data class YLocation(
    val errorCode: Int,
    val location: Location?,
    val city: String
) {
    /**
     * Default value meaning failure: code -1, no location and an empty city.
     */
    constructor() : this(-1, null, "")
}
