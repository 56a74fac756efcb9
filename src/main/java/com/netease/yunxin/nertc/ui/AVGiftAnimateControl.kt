/*
 * Plays a queue of gift animations one after another, each through an SVGA image view or a VAP
 * video view. Callers enqueue gifts with addItem and then call startAnimation. Each finish,
 * failure or parse error on either view posts startNextAnimation back to that view's thread, and
 * that method advances a shared index through the list. Both views stay visible while the queue
 * runs and are hidden once the index passes the end; stopAnimation empties the queue and resets
 * the index and the flag.
 */
package com.netease.yunxin.nertc.ui

import android.content.Context
import android.view.View
import com.tencent.qgame.animplayer.inter.IAnimListener as AnimListener
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.zalmeza.sanaig.library.model.Gift
import com.zalmeza.sanaig.library.utils.CacheFileLoader
import logging.ErrorLogger
import java.net.URL

class AVGiftAnimateControl(val context: Context, val imageView: SVGAImageView, val vapAnimView: AnimView) {

    /**
     * Gifts in play order; entries stay in the list after playing, and index separates the played
     * ones from the pending ones.
     */
    private val mGiftList: MutableList<Gift> = mutableListOf()
    private var mItem: Gift? = null
    /**
     * Position of the next gift to play; it is bumped before a playback starts, so during playback
     * it already points past the gift on screen.
     */
    private var index: Int = 0
    /**
     * Guards startAnimation so a second call while the queue runs does not start a parallel chain
     * of playbacks.
     */
    private var isStart: Boolean = false

    init {
        imageView.callback = object : SVGACallback {
            override fun onFinished() {
                // Posting defers the next step to the view's message queue instead of running it
                // from inside the player's callback.
                imageView.post { startNextAnimation() }
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }

        vapAnimView.setAnimListener(object : AnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                // A failed VAP playback is treated like a finished one, so one bad gift does not
                // halt the queue.
                vapAnimView.post { startNextAnimation() }
            }

            override fun onVideoComplete() {
                vapAnimView.post { startNextAnimation() }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return true
            }

            override fun onVideoDestroy() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
            }
        })
    }

    fun addItem(gift: Gift, addToCurrent: Boolean = false) {
        if (addToCurrent) {
            // Inserting at index puts the gift right after the one now playing, so it plays next;
            // before any playback index is 0 and it goes to the front.
            mGiftList.add(index, gift)
        } else {
            mGiftList.add(gift)
        }
    }

    fun startAnimation() {
        if (isStart) return
        // An empty queue leaves the views untouched and the flag unset.
        if (mGiftList.size == 0) return
        isStart = true
        imageView.visibility = View.VISIBLE
        vapAnimView.visibility = View.VISIBLE
        startNextAnimation()
    }

    fun stopAnimation() {
        imageView.stopAnimation(imageView.clearsAfterStop)
        // Flag the VAP decoder and audio player to stop
        vapAnimView.stopPlay()

        // Clearing the list together with setting index to 0 keeps index within range for later
        // addItem calls.
        mGiftList.clear()
        mItem = null
        index = 0
        isStart = false
    }

    private fun startNextAnimation() {
        if (index < mGiftList.size) {
            val gift = mGiftList[index]
            val startIndex = index
            try {
                val svgaUrl = gift.svgaUrl
                val vapUrl = gift.vapUrl
                when {
                    // SVGA takes precedence when both URLs are set; VAP is used only for gifts
                    // whose SVGA URL is blank.
                    svgaUrl.isBlank().not() -> {
                        index++
                        mItem = gift
                        // Decoding is asynchronous; on completion the image view starts, and its
                        // onFinished callback then continues the queue.
                        SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                imageView.videoItem = videoItem
                                imageView.startAnimation()
                            }

                            override fun onError() {
                                imageView.post { startNextAnimation() }
                            }
                        })
                    }
                    vapUrl.isBlank().not() -> {
                        index++
                        mItem = gift
                        // The file comes from a cache or a download, playback starts on a new
                        // thread, and the listener's completion or failure continues the queue.
                        CacheFileLoader.loadFromCacheOrDownload(URL(vapUrl), { file ->
                            Thread {
                                vapAnimView.startPlay(file)
                            }.start()
                        }) { exception ->
                            ErrorLogger.logError(exception)
                            vapAnimView.post { startNextAnimation() }
                        }
                    }
                    else -> {
                        // A gift with neither URL is passed over for the next one.
                        index++
                        startNextAnimation()
                    }
                }
            } catch (throwable: Throwable) {
                ErrorLogger.logError(throwable)
                // Setting index from startIndex skips exactly the failing gift, whether the throw
                // came before or after index++. For example, a malformed svgaUrl throws in URL()
                // with index already at startIndex+1, and index stays there rather than becoming
                // +2.
                index = startIndex + 1
                imageView.post { startNextAnimation() }
            }
        } else {
            // Past the end the run is over, so the flag is reset and both views are hidden; the
            // played gifts remain in the list.
            isStart = false
            imageView.visibility = View.GONE
            vapAnimView.visibility = View.GONE
        }
    }

    companion object {
        /** The next gift after one has finished (DispatchRunnable 1). */
        @JvmStatic
        fun startNextOnFinish(control: AVGiftAnimateControl) {
            // Runs the step directly, without the isStart check that startAnimation makes.
            control.startNextAnimation()
        }
    }
}
