/*
 * Closes the recharge-unlock screen when its pop-up is dismissed, unless the activity's
 * finishOnDismiss flag is false.
 */
package com.zalmeza.sanaig.ui.charge

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView

class DismissListener(private val activity: UnlockRechargeActivity) :
    SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView) {
        if (activity.finishOnDismiss) {
            activity.finish()
        }
    }
}
