/*
 * Plays a parsed SVGA animation in the activity's displayImageSvgZ view as soon as parsing
 * finishes.
 */
package com.zalmeza.sanaig.ui.wechat

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ShowStopSingleCertSvgaCallback(val activity: ShowStopSingleCertActivity) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        activity.binding.displayImageSvgZ.setVideoItem(videoItem)
        activity.binding.displayImageSvgZ.startAnimation()
    }

    /**
     * Parse failures are ignored, so the view keeps whatever it showed before.
     */
    override fun onError() {}
}
