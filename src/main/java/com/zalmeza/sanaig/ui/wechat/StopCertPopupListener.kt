package com.zalmeza.sanaig.ui.wechat

import com.lxj.xpopup.core.BasePopupView

class StopCertPopupListener(
    val activity: StopSingleCertActivity
) : Ooooo00.o00Ooo_2() {
    override fun OooO0oO(
        popupView: BasePopupView
    ) {
        // Finishes only after OooO0oo has set autoFinish; nothing here clears it.
        if (activity.autoFinish) {
            activity.finish()
        }
    }

    override fun OooO0oo() {
        activity.autoFinish = true
    }
}
