package androidx.camera.core.impl

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.netease.lava.audio.LavaAudioDeviceManager
import com.netease.lava.impl.LavaNativeCapturerObserver
import com.netease.lava.nertc.pstn.NERtcPstnImpl
import com.netease.lava.webrtc.EglRenderer
import com.netease.lava.webrtc.JavaI420Buffer
import com.netease.lava.webrtc.TextureBufferImpl
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.custom.GiftAnimateControl
import com.netease.nim.uikit.business.session.custom.`GiftAnimateControl$2`
import com.netease.yunxin.report.sdk.ReportManager
import com.netease.yunxin.report.sdk.report.AbsEventReport
import concurrent.TaskCallback
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch

/**
 * This is the same one-argument dispatch; 13 and every higher value reach the FragmentManager
 * branch.
 */
class Oooo000_2(@JvmField val OooO0oO: Int, @JvmField val OooO0oo: Any?) : Runnable {
    override fun run() {
        when (OooO0oO) {
            0 -> {
                DeferrableSurfaces.OooO00o(OooO0oo as TaskCallback)
            }

            1 -> {
                ContentLoadingProgressBar.OooO00o(OooO0oo as ContentLoadingProgressBar)
            }

            2 -> {
                LavaAudioDeviceManager.OooO0O0(OooO0oo as LavaAudioDeviceManager)
            }

            3 -> {
                LavaNativeCapturerObserver.OooO00o(OooO0oo as LavaNativeCapturerObserver)
            }

            4 -> NERtcPstnImpl.OooO0oO(OooO0oo as NERtcPstnImpl)

            // This decrements the latch, releasing its waiters once the count reaches zero.
            5 -> (OooO0oo as CountDownLatch).countDown()

            6 -> EglRenderer.OooO0o0(OooO0oo as EglRenderer)

            7 -> JavaI420Buffer.OooO00o(OooO0oo as ByteBuffer)

            8 -> (OooO0oo as TextureBufferImpl).release()

            9 -> RecentContactsFragment.OooO0oo(OooO0oo as RecentContactsFragment)

            10 ->
                `GiftAnimateControl$2`.OooO00o(OooO0oo as GiftAnimateControl)


            11 -> {
                ReportManager.OooO0Oo(OooO0oo as ReportManager)
            }

            12 -> {
                AbsEventReport.OooO00o(OooO0oo as AbsEventReport)
            }

            else -> {
                (OooO0oo as FragmentManager).apply {

                    // With no fragments, run returns before any transaction is begun.
                    val lastFragment = getFragments()
                        .lastOrNull() ?: return

                    // Only the last fragment in getFragments order is shown and allowed up to
                    // RESUMED; the others are left untouched. Committing with state loss avoids
                    // the IllegalStateException thrown after state is saved, but the change may be
                    // lost on restore.
                    beginTransaction()
                        .apply {
                            show(lastFragment)
                            setMaxLifecycle(lastFragment, Lifecycle.State.RESUMED)
                        }
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
