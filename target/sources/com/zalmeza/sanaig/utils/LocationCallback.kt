package com.zalmeza.sanaig.utils

/**
 * Runs on the main thread. errorCode -1 means no fix.
 */
fun interface LocationCallback {
    fun onLocation(location: YLocation?)
}
