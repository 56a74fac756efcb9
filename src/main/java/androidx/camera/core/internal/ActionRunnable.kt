package androidx.camera.core.internal

import android.location.Location
import com.zalmeza.sanaig.ui.login.LoginHomeFragment
import com.zalmeza.sanaig.ui.login.VerifyCodeFragment
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.zalmeza.sanaig.utils.LocationTracker
import com.zalmeza.sanaig.utils.YLocation
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Runs one of several posted actions on [target], chosen by [code].
 */
class ActionRunnable(
    val code: Int,
    val target: Any?
) : Runnable {
    /**
     * Each code expects its own target type; a mismatched pair throws ClassCastException when run,
     * and any code other than 14, 15, 17 and 18 does nothing.
     */
    override fun run() {
        when (code) {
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
        }
    }
}
