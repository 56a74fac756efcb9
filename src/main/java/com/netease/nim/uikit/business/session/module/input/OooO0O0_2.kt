package com.netease.nim.uikit.business.session.module.input

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.zalmeza.sanaig.library.utils.STopTipPopupView
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecPermissionCallback
import kotlin.jvm.internal.Ref

/**
 * Touch listeners of the app merged into one class, chosen by [code]. 1: the voice-sign recorder's
 * hold-to-record button - pressing asks for the microphone (with a tip while the system asks) and
 * starts recording, lifting ends it, a cancelled gesture drops it.
 */
class OooO0O0_2(val target: Any, val code: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (code) {
            1 -> {
                val activity = target as ProfileAudioRecActivity
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        val tipPopup = Ref.ObjectRef<BasePopupView?>()
                        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                            val tipView = STopTipPopupView(activity, "录制语音签名需要麦克风权限")
                            XPopup.Builder(activity).asCustom(tipView)
                            tipPopup.element = tipView
                        }
                        PermissionUtils.permission("android.permission.RECORD_AUDIO")
                            .callback(ProfileAudioRecPermissionCallback(tipPopup, activity))
                            .request()
                        tipPopup.element?.show()
                    }
                    MotionEvent.ACTION_UP -> activity.audioRecorder.completeRecord(false)
                    MotionEvent.ACTION_CANCEL -> activity.audioRecorder.completeRecord(true)
                }
                return true
            }
            else -> throw IllegalStateException("no touch action for code $code")
        }
    }
}
