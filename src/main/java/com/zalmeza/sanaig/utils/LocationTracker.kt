package com.zalmeza.sanaig.utils

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper

/**
 * Shared state for a request. Callbacks are posted to the main thread through handler.
 */
class LocationTracker(context: Context) {
    val handler: Handler = Handler(Looper.getMainLooper())
    var callback: LocationCallback? = null
    /** A request is running (set before its thread starts, cleared when it reports). */
    var locating: Boolean = false
    var lastLocation: Location? = null
}
