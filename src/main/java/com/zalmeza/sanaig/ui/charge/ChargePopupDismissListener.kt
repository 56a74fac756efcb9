/*
 * When the popup is dismissed, sets the activity result to canceled and finishes the activity, so
 * closing the popup ends the screen.
 */
package com.zalmeza.sanaig.ui.charge

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Popup dismiss listener
 */
internal class ChargePopupDismissListener(private val activity: ChargePopupActivity) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
