package com.zalmeza.sanaig.ui.main.message

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.ui.popup.RealNameAuthPopupActivity

/**
 * Confirm listener chosen by code. 7: the real-name popup's "去认证" opens the real-name auth screen
 * and closes the popup activity.
 */
class TargetCaseHandler(val code: Int, val target: Any) : OnConfirmListener {
    override fun onConfirm() {
        when (code) {
            7 -> {
                val activity = target as RealNameAuthPopupActivity
                ARouter.getInstance().build("/app/auth/real-name").navigation(activity)
                activity.finish()
            }
        }
    }
}
