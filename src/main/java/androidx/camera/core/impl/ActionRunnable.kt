package androidx.camera.core.impl

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.netease.lava.nertc.impl.channel.RtcChannelImpl
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.webrtc.EglRenderer
import com.netease.nim.uikit.common.fragment.TFragment
import com.netease.nimlib.d.b.c.i
import com.netease.nimlib.d.d.a_2
import com.netease.nimlib.d.d.c.k
import com.netease.nimlib.n.d.b
import com.netease.nimlib.n.g
import com.netease.nimlib.net.trace.TraceRoute
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.netease.yunxin.catcher.extra.YXExceptionHandler
import com.netease.yunxin.catcher.sdk.YXCatcherComponent
import com.netease.yunxin.report.extra.CacheController
import com.netease.yunxin.report.sdk.ReportManager
import com.netease.yunxin.report.sdk.event.AbsEvent
import com.zalmeza.sanaig.im.ContactOnlineDialog
import com.zalmeza.sanaig.im.HittingSender
import com.zalmeza.sanaig.ui.splash.SplashActivity
import com.lxj.xpopup.XPopup as Popups

/**
 * Runs one fixed call chosen by actionId, casting target and argument to the types that call
 * expects. A mismatched type throws ClassCastException when this runs.
 */
class ActionRunnable (val actionId: Int, val target: Any?, val argument: Any?) : Runnable {


    override fun run() {
        when (actionId) {
            0 -> CameraRepository.OooO0O0(
                target as CameraRepository?,
                argument as CameraInternal?
            )
            1 -> {
                val surface = target as DeferrableSurface?
                DeferrableSurface.OooO00o(
                    argument as String?,
                    surface
                )
            }
            2 -> RtcChannelImpl.OooOooO(
                target as RtcChannelImpl?,
                argument as LastmileProbeResult?
            )
            3 -> EglRenderer.OooO0o(
                target as EglRenderer?,
                argument as Looper?
            )
            4 -> TFragment.OooO0oO(
                target as TFragment?,
                argument as Runnable?
            )
            5 -> i.OooO00o(
                target as k?,
                argument as a_2?
            )
            6 -> g.OooO00o(
                target as g?,
                argument as b?
            )
            7 -> TraceRoute.OooO0OO(
                target as TraceRoute?,
                argument as Array<String>?
            )
            8 -> YXExceptionHandler.OooO0O0(
                target as YXExceptionHandler?,
                argument as YXCatcherComponent?
            )
            9 -> CacheController.OooO00o(
                target as CacheController?,
                argument as String?
            )
            10 -> ReportManager.OooO0o(
                target as ReportManager?,
                argument as AbsEvent?
            )
            else -> {
                // 在当前顶层界面弹出联系人上线提示
                val user: UserInfo = target as UserInfo
                // Both casts are non-null, so a null target or argument throws here, as does any
                // other type. Negative ids and ids 11 and above all land in this branch.
                val content: String = argument as String
                val currentTopActivity = ActivityUtils.getTopActivity()
                // While the splash screen is on top, the same action is reposted as id 11, which
                // falls back into this branch. It retries every second with no limit until another
                // activity is on top.
                if (currentTopActivity is SplashActivity) {
                    //仍在启动页时延迟1秒再弹
                    val mainLooper: Looper = Looper.getMainLooper()
                    // Posting through the main looper runs the retry on the main thread, whatever
                    // thread ran this call.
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
                popView.OooOO0o()
            }
        }
    }
}
