package androidx.camera.core.internal

import android.location.Location
import androidx.core.widget.ContentLoadingProgressBar
import com.luck.picture.lib.PicturePlayAudioActivity
import com.netease.lava.nertc.compat.info.RemoteCompatItem
import com.netease.lava.nertc.impl.NERtcImpl
import com.netease.lava.nertc.interact.lbs.MixedServerPostRequest
import com.netease.lava.webrtc.SurfaceTextureHelper
import com.netease.lava.webrtc.WrapEGLTextureHelper
import com.netease.lava.webrtc.YuvConverter
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.session.custom.GiftAnimateControl
import com.netease.nim.uikit.business.session.custom.`GiftAnimateControl$1`
import com.netease.nimlib.m.d
import com.netease.yunxin.report.sdk.report.AbsEventReport
import com.zalmeza.sanaig.ui.login.LoginHomeFragment
import com.zalmeza.sanaig.ui.login.VerifyCodeFragment
import com.zalmeza.sanaig.ui.setting.BeautySettingActivity
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.utils.LocationTracker
import com.zalmeza.sanaig.utils.YLocation
import com.blankj.utilcode.util.KeyboardUtils
import task.DeferredTask
import java.nio.ByteBuffer

/**
 * Runs one of several posted actions on [target], chosen by [code].
 */
class ActionRunnable(
    val code: Int,
    val target: Any?
) : Runnable {
    /**
     * Each code expects its own target type; a mismatched pair throws ClassCastException when run,
     * and any code outside 0 to 18 is treated as a DeferredTask.
     */
    override fun run() {
        when (code) {
            0 -> CameraUseCaseAdapter.`OooO00o`(target as List<*>)
            // The cast is nullable here, as for codes 8 and 13, so a null target reaches the call
            // instead of failing the cast.
            1 -> ContentLoadingProgressBar.`OooO0O0`(target as ContentLoadingProgressBar?)
            2 -> PicturePlayAudioActivity.`OooOO0o`(target as PicturePlayAudioActivity)
            3 -> RemoteCompatItem.`OooO00o`(target as RemoteCompatItem)
            4 -> NERtcImpl.`OooO0oO`(target as NERtcImpl)
            5 -> MixedServerPostRequest.`OooO00o`(target as MixedServerPostRequest)
            6 -> SurfaceTextureHelper.`OooO0oO`(target as SurfaceTextureHelper)
            7 -> WrapEGLTextureHelper.`OooO00o`(target as WrapEGLTextureHelper)
            8 -> YuvConverter.`OooO00o`(target as ByteBuffer?)
            9 -> RecentContactsFragment.`OooOOo`(target as RecentContactsFragment)
            10 -> P2PMessageActivity.`OooOoOO`(target as P2PMessageActivity)
            11 -> `GiftAnimateControl$1`.`OooO00o`(target as GiftAnimateControl)
            12 -> d.`OooO0OO`(target as d)
            13 -> AbsEventReport.`OooO0OO`(target as AbsEventReport?)
            14 -> {
                val fragment = target as LoginHomeFragment
                // The binding is asserted non-null, so running this after the binding is gone
                // throws.
                KeyboardUtils.showSoftInput(fragment.binding!!.inputText)
            }
            15 -> {
                val fragment = target as VerifyCodeFragment
                // Focus is only requested when a child of the input already holds focus; otherwise
                // nothing happens.
                if (fragment.binding!!.verificationCodeInput.focusedChild != null) {
                    KeyboardUtils.showSoftInput(fragment.binding!!.verificationCodeInput.focusedChild)
                }
            }
            16 -> {
                val activity = target as BeautySettingActivity
                if (activity.beautyController != null) {
                    activity.beautyController!!.update()
                }
            }
            17 -> (target as SplashActivity).navigateAfterSplash()
            18 -> {
                val tracker = target as LocationTracker
                val loc: Location? = tracker.lastLocation
                // Without a last fix the callback gets an empty YLocation. In both branches
                // locating is cleared before the callback is invoked.
                if (loc == null) {
                    val result = YLocation()
                    tracker.locating = false
                    // With no callback set, the result is dropped.
                    tracker.callback?.onLocation(result)
                } else {
                    val result = YLocation(0, loc, "")
                    tracker.locating = false
                    tracker.callback?.onLocation(result)
                }
            }
            else -> (target as DeferredTask).execute()
        }
    }
}
