/*
 * Runs one deferred call chosen by the code OooO0oO. It casts the two captured arguments, OooO0oo
 * and OooO, to the types that code expects and usually passes them to a static helper on the first
 * argument's class. Codes 0 to 3 and 5 to 10 each map to one fixed helper, and any other code goes
 * to TraceRoute. Code 4 instead scans a StaggeredGridLayoutManager's spans. Nothing is stored
 * between runs, and arguments of the wrong type fail with ClassCastException.
 */
package androidx.camera.core.impl

import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import com.luck.picture.lib.PictureSelectorActivity
import com.netease.lava.api.model.RTCAudioProcessingParam
import com.netease.lava.nertc.impl.NERtcImpl
import com.netease.nim.uikit.business.session.fragment.MessageFragment
import com.netease.nimlib.d.b.b_2
import com.netease.nimlib.d.d.a_2
import com.netease.nimlib.n.c.b
import com.netease.nimlib.n.e_2
import com.netease.nimlib.n.g
import com.netease.nimlib.net.trace.TraceRoute
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.click.StaggeredLayoutHolder

class OooOOOO_2(
    @JvmField val OooO0oO: Int,
    @JvmField val OooO0oo: Any?,
    @JvmField val OooO: Any?
) : Runnable {
    override fun run() {
        when (OooO0oO) {
            0 -> {
                // Generic type arguments are erased at runtime, so these casts check only the raw
                // class, and a wrong element type surfaces later inside the helper.
                @Suppress("UNCHECKED_CAST")
                ConstantObservable.OooO00o(
                    OooO0oo as ConstantObservable<Any?>,
                    OooO as Observable.Observer<Any?>
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                LiveDataObservable.OooO0OO(
                    OooO0oo as LiveDataObservable<Any?>,
                    OooO as CallbackToFutureAdapter.Completer<Any?>
                )
            }

            2 -> {
                CameraController.OooO0OO(OooO0oo as CameraController, OooO as CameraSelector)
            }

            3 -> {
                ViewTransition.OooO00o((OooO0oo as ViewTransition), (OooO as Array<View>))
            }

            4 -> {
                val layoutManager = OooO0oo as StaggeredGridLayoutManager
                // This cast throws ClassCastException before any layout work if OooO is not a
                // StaggeredLayoutHolder.
                OooO as StaggeredLayoutHolder
                // 获取各个span的最后一项，取其中最大值
                var itemInSpan: Int = -1
                val spanCount = layoutManager.spanCount
                /**
                 * 各span中最底部的项的位置数组
                 */
                val lastItemInEachSpan: IntArray = IntArray(spanCount)

                // The array gets one entry per span, and a span with no completely visible item
                // reports -1. Starting itemInSpan at -1 therefore yields -1 when nothing is fully
                // visible.
                layoutManager.findLastCompletelyVisibleItemPositions(
                    lastItemInEachSpan
                )
                var i = 0
                // Example: span entries [7, 9, 8] leave itemInSpan at 9, the furthest fully
                // visible position.
                while (i < spanCount) {
                    val lastItem: Int = lastItemInEachSpan[i]
                    if (lastItem > itemInSpan) {
                        itemInSpan = lastItem
                    }
                    i++
                }
                // The computed position is never consumed; this path always fails
                throw NullPointerException()
            }

            5 -> {
                PictureSelectorActivity.OooOO0o(OooO0oo as PictureSelectorActivity, OooO as String)
            }

            6 -> {
                NERtcImpl.OooO0Oo(OooO0oo as NERtcImpl, OooO as RTCAudioProcessingParam)
            }

            7 -> MessageFragment.OooOO0(OooO0oo as MessageFragment, OooO as IMMessage)

            8 -> {
                b_2.OooO00o(OooO0oo as b_2, OooO as a_2)
            }

            9 -> {
                e_2.OooO00o(OooO0oo as e_2, OooO as b)
            }

            10 -> {
                g.OooO0OO(OooO0oo as g, OooO as b)
            }

            else -> {
                // This branch catches every code not listed above, including negative ones.
                TraceRoute.OooO0Oo(OooO0oo as TraceRoute, OooO as TraceRoute.b)
            }
        }
    }
}
