package com.zalmeza.sanaig.ui.popup

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Finishes the host activity whenever the real-name popup closes, whatever closed it.
 */
class RealNameAuthPopupCallback(
    private val activity: RealNameAuthPopupActivity
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        activity.finish()
    }
}
