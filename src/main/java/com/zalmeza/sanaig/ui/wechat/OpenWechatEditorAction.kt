package com.zalmeza.sanaig.ui.wechat

class OpenWechatEditorAction(
    private val activity: UnlockWechatActivity
) : () -> Unit {
    override fun invoke() {
        Oooo0OO.Oooo0_2.OooO0OO()
        // requestCode lets the activity match the editor's returned result.
        Oooo0OO.Oooo0_2.OooO0O0("/app/user/wechat_editor").navigation(activity, activity.requestCode)
    }
}
