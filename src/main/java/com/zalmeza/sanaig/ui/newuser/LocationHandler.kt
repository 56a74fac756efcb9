/*
 * Handles a location result: a location starts the nearby-user load, while null stops loading,
 * resets permissionRequested so the next onStart asks again, and shows the no-permission view and
 * an error toast.
 */
package com.zalmeza.sanaig.ui.newuser

import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.SLocation

class LocationHandler(private val activity: NewUserActivity) : Function1<SLocation?, Unit?> {
    public override fun invoke(location: SLocation?) {
        if (location != null) {
            activity.viewModel.loadNearbyUsers(location)
        } else {
            activity.dismissLoading()
            activity.permissionRequested = false
            activity.showNoPermission()
            ToastUtils.showShort(R.string.network_error_tip)
        }
    }
}
