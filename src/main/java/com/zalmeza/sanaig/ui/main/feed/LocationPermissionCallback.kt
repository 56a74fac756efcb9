/*
 * On grant it calls FeedFragment.handleLocationPermission if location services are on, and
 * otherwise opens the location settings. Each denial stores kUserRejectLocation as true.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.blankj.utilcode.util.PermissionUtils
import com.zalmeza.sanaig.utils.LocationUtils
import app.session.AppSettings

// 权限回调
class LocationPermissionCallback(private val fragment: FeedFragment) :
    PermissionUtils.FullCallback {
    override fun onGranted(granted: MutableList<String>) {
        with(fragment) {
            if (LocationUtils.isLocationEnabled())
                FeedFragment.handleLocationPermission(this, true)
            else LocationUtils.openLocationSettings()
        }
    }

    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        // Only a permanent denial opens settings: app details when location is on, location
        // settings when it is off.
        if (deniedForever.isNotEmpty()) {
            if (LocationUtils.isLocationEnabled()) PermissionUtils.launchAppDetailsSettings()
            else LocationUtils.openLocationSettings()
        }
        AppSettings.settings.put("kUserRejectLocation", true)
    }
}
