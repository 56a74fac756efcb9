/*
 * Parse callback for ShowStopSingleCertActivity. A parsed SVGA item is set on displayImageSvgQ and
 * played at once, while a parse error leaves the view unchanged.
 */
package com.zalmeza.sanaig.ui.wechat

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class StopCertVideoLoadListener(
    val activity: ShowStopSingleCertActivity
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        activity.binding.displayImageSvgQ.setVideoItem(videoItem)
        activity.binding.displayImageSvgQ.startAnimation()
    }

    override fun onError() = Unit
}
