package androidx.core.widget

import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity

/**
 * Runnable of the app chosen by [code]. 14: posted on the RTC engine's GL thread when the beauty
 * settings page stops, it frees the beauty renderer's GL resources there.
 */
class OooO00o_2(val code: Int, val target: Any) : Runnable {
    override fun run() {
        when (code) {
            14 -> (target as BeautySettingActivity).beautyEngine.release()
        }
    }
}
