/*
 * Runs one of several deferred actions chosen by the code OooO0oO, after casting OooO0oo to the
 * type that code expects, so a mismatched pair fails with ClassCastException. Code 18 ticks a
 * ProfileAudioRecViewModel's duration, 19 refocuses a YouthPasswordActivity's code input and shows
 * the soft keyboard, and 20 hands a LocationManager2's location to its queued callbacks. Any other
 * code starts a location fix for a LocationTracker. That path schedules a follow-up ActionRunnable
 * on the tracker's handler, picks the better last-known fix from the network and GPS providers,
 * stores it on the tracker, and asks LocationUtils' shared listener for one fresh update on the
 * main looper.
 */
package androidx.camera.core.impl

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import androidx.camera.core.internal.ActionRunnable
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.youth.YouthPasswordActivity
import com.zalmeza.sanaig.usecase.LocationManager2
import com.zalmeza.sanaig.utils.LocationTracker
import com.zalmeza.sanaig.utils.LocationUpdater
import com.zalmeza.sanaig.utils.LocationUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Both fields are fixed at construction, and run keeps no state of its own between calls.
 */
class OooOOO0_2(@JvmField val OooO0oO: Int, @JvmField val OooO0oo: Any?) : Runnable {
    override fun run() {
        // Every value other than 18, 19 and 20 falls to the else branch and casts OooO0oo to
        // LocationTracker.
        when (OooO0oO) {
            18 -> {
                (OooO0oo as ProfileAudioRecViewModel).tickDuration()
            }

            19 -> {
                val activity = OooO0oo as YouthPasswordActivity

                // When nothing inside codeInput holds focus, neither focus nor the soft
                // keyboard is requested.
                if (activity.binding.codeInput.focusedChild != null) {
                    activity.binding.codeInput.focusedChild.requestFocus()
                    KeyboardUtils.showSoftInput(activity.binding.codeInput.focusedChild)
                }
            }

            20 -> {
                val holder = OooO0oo as LocationManager2
                // Any code that also locks pendingCallbacks cannot add a callback between the loop
                // and the clear, so no callback is dropped without being invoked.
                synchronized(holder.pendingCallbacks) {
                    for (callback in holder.pendingCallbacks) {
                        // holder.location must be non-null here; if it is null, the exception
                        // escapes before the clear and leaves the callbacks queued.
                        callback.invoke(holder.location!!)
                    }
                    // Clearing after the loop means each queued callback is invoked once per
                    // delivery.
                    holder.pendingCallbacks.clear()
                }
            }

            else -> {
                val tracker = OooO0oo as LocationTracker
                // This is posted before the provider checks, so ActionRunnable(18, tracker) runs
                // 10 s later even when no provider is enabled.
                tracker.handler.postDelayed(
                    ActionRunnable(18, tracker),
                    10000L
                )

                val locationListener: LocationUpdater = LocationUpdater(tracker)
                val locationManager: LocationManager =
                    com.blankj.utilcode.util.Utils.getApp()
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The manager is stored on LocationUtils, and every later provider check and
                // request in this branch goes through that shared field.
                LocationUtils.locationManager = locationManager

                var hasLocation = false

                // When both providers are off, only a log line is written: tracker.lastLocation is
                // left alone and no update is requested.
                if (!LocationUtils.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !LocationUtils.locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                ) {
                    Log.d("LocationUtils", "无法定位，请打开定位服务")
                } else {
                    LocationUtils.updater = locationListener

                    var networkLoc: Location? = null
                    var gpsLoc: Location? = null
                    var locationProvider: String? = null
                    // NETWORK_PROVIDER wins as the provider for the single update whenever it is
                    // enabled.
                    if (LocationUtils.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER
                        networkLoc =
                            LocationUtils.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    }
                    if (LocationUtils.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        gpsLoc =
                            LocationUtils.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        // GPS becomes the requested provider only when the network provider is
                        // disabled.
                        if (locationProvider == null) locationProvider =
                            LocationManager.GPS_PROVIDER
                    }

                    // Decide whether the GPS fix is better than the network fix
                    if (gpsLoc != null) {
                        if (networkLoc != null) {
                            // Example: GPS time 1,000,000 ms and network time 850,000 ms give a
                            // delta of 150,000, which exceeds 120,000, so the GPS fix is taken
                            // without comparing accuracy.
                            val timeDelta: Long = gpsLoc.time - networkLoc.time
                            // two minutes
                            val isSignificantlyNewer: Boolean =
                                timeDelta > 120000L
                            val isSignificantlyOlder: Boolean =
                                timeDelta < -120000L
                            val isNewer: Boolean = timeDelta > 0

                            if (isSignificantlyNewer) {
                                hasLocation = true
                            } else if (!isSignificantlyOlder) {
                                // Accuracy is a radius in metres, so lower is better. GPS 30 and
                                // network 50 give -20, which marks the GPS fix as more accurate
                                // and selects it.
                                val accuracyDelta: Int =
                                    (gpsLoc.accuracy - networkLoc.accuracy).toInt()
                                val isLessAccurate: Boolean = accuracyDelta > 0
                                val isMoreAccurate: Boolean = accuracyDelta < 0
                                val isSignificantlyLessAccurate: Boolean = accuracyDelta > 200
                                val isFromSameProvider: Boolean =
                                    gpsLoc.provider == networkLoc.provider
                                // && binds tighter than ||, so each of the three clauses is tested
                                // on its own.
                                if (isMoreAccurate || isNewer && !isLessAccurate || isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                                    hasLocation = true
                                }
                            }
                        } else {
                            hasLocation = true
                        }
                    }
                    if (hasLocation) {
                        // networkLoc then holds the chosen fix. If GPS was not chosen, it keeps
                        // the network fix, which may be null.
                        networkLoc = gpsLoc
                    }

                    // A null fix leaves the tracker's previous lastLocation in place.
                    if (networkLoc != null) {
                        tracker.lastLocation = networkLoc
                    }
                    // The listener is created on the first run and reused by later runs.
                    if (LocationUtils.locationListener == null) {
                        LocationUtils.locationListener = LocationUtils.LocationListener()
                    }

                    val looper: Looper = Looper.getMainLooper()
                    // locationProvider was set above because at least one provider passed the
                    // enabled check. The single result is delivered to the shared listener on the
                    // main thread.
                    LocationUtils.locationManager.requestSingleUpdate(
                        locationProvider!!,
                        LocationUtils.locationListener, looper
                    )
                }
            }
        }
    }
}
