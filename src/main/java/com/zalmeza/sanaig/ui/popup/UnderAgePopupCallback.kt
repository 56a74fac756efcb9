package com.zalmeza.sanaig.ui.popup

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Finishes the host activity whenever the under-age popup closes, whatever closed it.
 */
class UnderAgePopupCallback(
    private val activity: UnderAgePopupActivity
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        activity.finish()
    }
}
