package com.zalmeza.sanaig.ui.wechat

import com.lxj.xpopup.interfaces.OnCancelListener
import picker.OnDismissListener

/**
 * Leaving a tip or the affinity picker of the unlock screen without a choice: the screen may close
 * again, and closes when no request is running.
 */
class DialogActionListener(private val activity: UnlockWechatActivity) : OnCancelListener, OnDismissListener {

    override fun onCancel() {
        activity.canFinish = true
    }

    override fun onDismiss() {
        // A chosen value turns selectable off while it is saved; then the result closes the screen.
        if (activity.selectable) {
            activity.canFinish = true
            activity.finish()
        }
    }
}
