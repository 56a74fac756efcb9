package com.zalmeza.sanaig.ui.wechat

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class StopSingleCertPopupListener(val activity: StopSingleCertActivity) :
    SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        // The activity closes on dismiss only when autoFinish is set, as onShow does.
        if (activity.autoFinish) {
            activity.finish()
        }
    }

    override fun onShow(popupView: BasePopupView) {
        activity.autoFinish = true
    }
}
