/*
 * Whatever its action id, casts its target to a UserInfo and its argument to a String and shows a
 * contact-online popup over the top activity, rescheduling itself while the splash screen is still
 * on top.
 */
package androidx.camera.core.impl

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.netease.nim.uikit.common.fragment.TFragment
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.zalmeza.sanaig.im.ContactOnlineDialog
import com.zalmeza.sanaig.im.HittingSender
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.lxj.xpopup.XPopup as Popups

class ActionRunnable (val actionId: Int, val target: Any?, val argument: Any?) : Runnable {


    override fun run() {
        when (actionId) {
            else -> {
                // 在当前顶层界面弹出联系人上线提示
                val user: UserInfo = target as UserInfo
                // Both casts throw if the value is null or of another type, so callers must pass a
                // UserInfo and a String.
                val content: String = argument as String
                val currentTopActivity = ActivityUtils.getTopActivity()
                if (currentTopActivity is SplashActivity) {
                    //仍在启动页时延迟1秒再弹
                    val mainLooper: Looper = Looper.getMainLooper()
                    // The retry is a new instance that takes the same branch, so it keeps retrying
                    // every 1000 ms until the top activity is no longer SplashActivity.
                    Handler(mainLooper).postDelayed(
                        ActionRunnable(11, user, content),
                        1000
                    )
                    return
                }
                val builder: Popups.Builder =
                    Popups.Builder(currentTopActivity)
                builder.options.enabled = true
                val popView = ContactOnlineDialog(
                    currentTopActivity,
                    user,
                    content,
                    HittingSender(user)
                )
                builder.asCustom(popView)
                popView.show()
            }
        }
    }
}
