/*
 * Reacts to the result of a permission request on the beauty settings screen. On grant it
 * dismisses any popup and starts a local video preview into the screen's vv_local_user view. On
 * denial it schedules NavigateRealPeopleTask(1) for half a second later, closes the screen, shows
 * a toast and dismisses the popup. The popup reference is shared with the caller and may hold
 * null, in which case dismissal is skipped.
 */
package com.zalmeza.sanaig.ui.setting

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.profile.NavigateRealPeopleTask
import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler

class BeautyPermissionCallback(
    private val popupRef: kotlin.jvm.internal.Ref.ObjectRef<BasePopupView?>,
    private val activity: BeautySettingActivity
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        popupRef.element?.dismiss()
        // 重新打开摄像头，预览美化效果
        val mainParameters = NERtcVideoConfig()
        mainParameters.videoProfile = 3
        mainParameters.videoCropMode = 0
        mainParameters.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15
        mainParameters.colorFormat = 0
        // The config is applied before local video is enabled, so capture starts with these
        // settings.
        NERtcEx.getInstance().setLocalVideoConfig(mainParameters)
        NERtcEx.getInstance().enableLocalVideo(true)
        NERtcEx.getInstance().setVideoCallback(ProfileAudioEventHandler(5, activity), false)

        // The same view is looked up three times. It is layered as a media overlay and given its
        // scaling before it is bound as the local canvas, and startVideoPreview comes last so the
        // frames have a target.
        activity.findViewById<NERtcVideoView>(R.id.vv_local_user).setZOrderMediaOverlay(true)
        activity.findViewById<NERtcVideoView>(R.id.vv_local_user).setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_BALANCED)
        NERtcEx.getInstance().setupLocalVideoCanvas(activity.findViewById<NERtcVideoView>(R.id.vv_local_user))
        NERtcEx.getInstance().startVideoPreview()
    }

    override fun onDenied() {
        // The delayed task is posted to the main looper, so it still runs after finish() below
        // closes this screen.
        Handler(Looper.getMainLooper()).postDelayed(NavigateRealPeopleTask(1), 500L)
        activity.finish()
        ToastUtils.showShort("没有权限无法进行美颜参数设置")
        popupRef.element?.dismiss()
    }
}
