package com.zalmeza.sanaig.utils

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.blankj.utilcode.util.Utils

/**
 * State of the one running location request (the system manager, the listener registered with it,
 * the updater it reports to, the timeout) and the location-service switches.
 */
object LocationUtils {
    /** Set by the request thread before it asks for an update. */
    @JvmStatic
    lateinit var locationManager: LocationManager

    /** The updater the registered listener reports to. */
    @JvmStatic
    var updater: LocationListener? = null

    /** The listener registered with [locationManager]; null when no request is running. */
    @JvmStatic
    var locationListener: LocationListener? = null

    @JvmStatic
    var timeoutTask: Runnable? = null

    /** GPS or network location is switched on. */
    @JvmStatic
    fun isLocationEnabled(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** Opens the system's location settings. */
    @JvmStatic
    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }

    /**
     * Registered with the system manager; passes each update on to [updater]. Subclasses (the
     * updater itself) handle the update.
     */
    open class LocationListener : android.location.LocationListener {
        override fun onLocationChanged(location: Location?) {
            updater?.onLocationChanged(location)
        }

        open fun onCancel() {
        }
    }
}
