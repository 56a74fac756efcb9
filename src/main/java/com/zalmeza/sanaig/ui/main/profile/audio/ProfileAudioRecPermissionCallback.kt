/*
 * Handles the permission result for recording. When access is granted, it dismisses the popup held
 * in the shared ref, if one is set, and starts the activity's recorder. When access is denied, it
 * dismisses the popup, shows a short toast and opens the app's system settings page.
 */
package com.zalmeza.sanaig.ui.main.profile.audio

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

class ProfileAudioRecPermissionCallback(
    private val popup: Ref.ObjectRef<BasePopupView?>,
    private val activity: ProfileAudioRecActivity
) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        popup.element?.dismiss()
        activity.audioRecorder.startRecord()
    }

    override fun onDenied() {
        popup.element?.dismiss()
        ToastUtils.showShort("没有权限，无法录制语音")
        PermissionUtils.launchAppDetailsSettings()
    }
}
