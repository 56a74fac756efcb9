/*
 * Handles a fix for a LocationTracker: stores a non-null fix, clears locating, posts the result to
 * the tracker's callback on the main handler, then unregisters the shared LocationUtils listener
 * so updates stop after one report.
 */
package com.zalmeza.sanaig.utils

import android.annotation.SuppressLint
import android.location.Location

class LocationUpdater(val tracker: LocationTracker) : LocationUtils.LocationListener() {

    @SuppressLint("MissingPermission")
    override fun onLocationChanged(location: Location?) {

        // Drops every pending callback and message on the handler before this result is posted.
        tracker.handler.removeCallbacksAndMessages(null)
        if (location != null) {
            tracker.lastLocation = location
        }
        // A null fix yields the no-argument YLocation with errorCode -1; otherwise errorCode 0
        // with the stored fix.
        val resultYSLocation = if (location != null) YLocation(0, tracker.lastLocation, "") else YLocation()
        tracker.locating = false
        tracker.handler.post {
            tracker.callback?.onLocation(resultYSLocation)
        }
        LocationUtils.locationListener?.let { lst ->
            LocationUtils.locationManager.removeUpdates(lst)
            LocationUtils.locationListener = null
        }
        LocationUtils.timeoutTask?.let {
            LocationUtils.timeoutTask = null
        }
    }

    override fun onCancel() {
    }
}
