package com.zalmeza.sanaig.ui.charge

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView
import app.storage.MapUtils

/**
 * Popup dismiss listener
 */
internal class ChargePopupDismissListener(private val activity: ChargePopupActivity) : MapUtils() {
    /**
     * Any dismissal ends the activity with RESULT_CANCELED.
     */
    override fun onDismiss(view: BasePopupView) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
