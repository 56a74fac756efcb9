/*
 * Packs a task selector, a receiver and one argument into a single Runnable, so one class can
 * carry many unrelated deferred calls. run picks a branch by what alone. It casts target and arg1
 * to the types that branch expects and passes them to a static helper on that type. A mismatched
 * pair throws ClassCastException when the task runs.
 */
package com.netease.lava.nertc.impl

import android.content.Context
import android.opengl.EGLContext
import com.netease.lava.api.IVideoRender
import com.netease.lava.api.model.stats.RTCNetworkStatus
import com.netease.lava.nertc.impl.channel.RtcChannelImpl
import com.netease.lava.webrtc.EglRenderer
import com.netease.nim.uikit.business.session.fragment.MessageFragment
import com.netease.nimlib.c.b.a_2
import com.netease.nimlib.m.d
import com.netease.nimlib.net.trace.TraceRoute
import com.netease.nimlib.sdk.NotificationFoldStyle
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.catcher.extra.YXExceptionHandler
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.utils.LocationTracker
import com.zalmeza.sanaig.utils.YLocation
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Runs the task selected by [what] on [target] with [arg1]. */
class DispatchRunnable(
    @JvmField val what: Int,
    @JvmField val target: Any,
    @JvmField val arg1: Any
) : Runnable
{
    override fun run()
    {
        // The caller must pair each what value with matching target and arg1 types, because
        // nothing is checked before the casts.
        when (what)
        {
            0 -> NERtcImpl.OooOOO(target as NERtcImpl, arg1 as EGLContext)
            1 -> RtcChannelImpl.OooOo0O(target as RtcChannelImpl, arg1 as IVideoRender)
            2 -> RtcChannelImpl.OooO0oo(target as RtcChannelImpl, arg1 as Array<RTCNetworkStatus>)
            3 -> EglRenderer.OooO0Oo(target as EglRenderer, arg1 as CountDownLatch)
            4 -> MessageFragment.OooO(target as MessageFragment, arg1 as IMMessage)
            5 -> a_2.OooO0OO(target as a_2, arg1 as Context)
            6 -> d.OooO0O0(target as d, arg1 as NotificationFoldStyle)
            7 -> TraceRoute.OooO00o(target as TraceRoute, arg1 as TraceRoute.b)
            8 -> YXExceptionHandler.OooO00o(target as YXExceptionHandler, arg1 as Throwable)
            // In this branch target is a WeakReference rather than the activity itself, and the
            // reference is handed on unchanged.
            9 -> NERTCVideoCallActivity.OooOo(target as WeakReference<*>, arg1 as String)
            else ->
            {
                // Every what outside 0 to 9, negative values included, lands here. It expects a
                // LocationTracker and a Ref.ObjectRef whose element is a YLocation.
                val self = target as LocationTracker
                val location = arg1 as Ref.ObjectRef<*>
                val mutable = location.element as YLocation

                // started is cleared before the callback runs, so the callback sees the tracker as
                // stopped. A null callback simply drops the location.
                self.started = false
                self.callback?.onLocation(mutable)
            }
        }
    }
}
