package com.zalmeza.sanaig.ui.wechat

import com.opensource.svgaplayer.OooOOO_2
import com.opensource.svgaplayer.o00Ooo_2

class StopCertVideoLoadListener(
    val activity: ShowStopSingleCertActivity
) : OooOOO_2.OooO0OO_2 {
    override fun onComplete(videoItem: o00Ooo_2) {
        activity.binding.svgaFirst.setVideoItem(videoItem)
        activity.binding.svgaFirst.OooO0o0()
    }

    /**
     * Load errors are ignored, so svgaFirst keeps what it showed before.
     */
    override fun onError() = Unit
}
