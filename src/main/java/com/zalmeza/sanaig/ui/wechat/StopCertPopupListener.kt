package com.zalmeza.sanaig.ui.wechat

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class StopCertPopupListener(
    val activity: StopSingleCertActivity
) : SimpleCallback() {
    override fun onDismiss(
        popupView: BasePopupView
    ) {
        // Finishes only after onShow has set autoFinish; nothing here clears it.
        if (activity.autoFinish) {
            activity.finish()
        }
    }

    override fun onShow(popupView: BasePopupView) {
        activity.autoFinish = true
    }
}
