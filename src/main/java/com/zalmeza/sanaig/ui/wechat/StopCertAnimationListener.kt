/*
 * SVGA playback callback for ShowStopSingleCertActivity. It hides frontViewTwo once playback steps
 * past frame 0 and ignores finish and repeat events.
 */
package com.zalmeza.sanaig.ui.wechat

import android.view.View
import com.opensource.svgaplayer.SVGACallback

class StopCertAnimationListener(
    val activity: ShowStopSingleCertActivity
) : SVGACallback {
    override fun onFinished() = Unit

    override fun onRepeat() = Unit

    override fun onStep(frame: Int, percentage: Double) {
        if (frame > 0) {
            activity.binding.frontViewTwo.visibility = View.GONE
        }
    }
}
