/*
 * Starts the WeChat editor route through ARouter for a result, keyed by the activity's
 * requestCode.
 */
package com.zalmeza.sanaig.ui.wechat

class OpenWechatEditorAction(
    private val activity: UnlockWechatActivity
) : () -> Unit {
    override fun invoke() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/user/wechat_editor").navigation(activity, activity.requestCode)
    }
}
