package com.zalmeza.sanaig.ui.wechat

import com.lxj.xpopup.core.BasePopupView
import app.storage.MapUtils

class StopSingleCertPopupListener(val activity: StopSingleCertActivity) :
    MapUtils() {
    override fun onDismiss(popupView: BasePopupView) {
        // The activity closes on dismiss only when autoFinish is set, as onConfirm does.
        if (activity.autoFinish) {
            activity.finish()
        }
    }

    override fun onConfirm() {
        activity.autoFinish = true
    }
}
