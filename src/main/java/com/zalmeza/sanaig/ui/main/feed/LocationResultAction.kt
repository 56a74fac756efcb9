/*
 * Passes a found location to the view model; a null result clears hasLocationPermission and shows
 * the no-permission state.
 */
package com.zalmeza.sanaig.ui.main.feed

import com.zalmeza.sanaig.library.model.SLocation

class LocationResultAction(private val fragment: FeedFragment) : (SLocation?) -> Unit {
    override operator fun invoke(location: SLocation?) {
        with(fragment) {
            if (location != null) {
                viewModel.updateLocation(location)
            } else {
                hasLocationPermission = false
                showNoPermissionState()
            }
        }
    }
}
