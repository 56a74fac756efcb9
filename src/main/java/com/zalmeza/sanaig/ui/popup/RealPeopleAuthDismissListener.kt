/*
 * Finishes the given activity when its popup is dismissed, so the host activity ends together with
 * the popup.
 */
package com.zalmeza.sanaig.ui.popup

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView

class RealPeopleAuthDismissListener(
    private val activity: RealPeopleAuthPopupActivity
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        activity.finish()
    }
}
