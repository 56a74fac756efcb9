package com.zalmeza.sanaig.ui.wechat

import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.library.model.UserWechatInfo

class WechatEditorLauncher(
    private val wechatInfo: UserWechatInfo,
    private val activity: SetSpecialWechatAffinityActivity
) : () -> Unit {

    override fun invoke() {
        checkAndOpen()
    }

    /**
     * If the WeChat id is blank, this opens the editor for a result with request code 1000 and
     * leaves idle unchanged.
     */
    fun checkAndOpen() {
        if (wechatInfo.wechat.isBlank()) {
            ARouter.getInstance()
                .build("/app/user/wechat_editor")
                .navigation(activity, 1000)
            return
        }
        // Keep the activity open so the affinity picker is shown when the dialog is dismissed
        activity.idle = false
    }
}
