/*
 * Plays a queue of gift messages one after another. Each message goes to either an SVGA player or
 * a VAP video player, depending on which URL its GiftAttachment carries. addMessage admits only
 * unplayed gift messages, and startAnimation shows both views and begins the queue. Every finish
 * or failure callback posts startNextAnimation to advance. After a successful play the message's
 * local extension is marked and saved through MsgService, so a later addMessage rejects it. The
 * list is walked by index rather than drained, and stopAnimation resets both.
 */
package com.netease.nim.uikit.business.session.custom

import android.content.Context
import android.view.View
import com.tencent.qgame.animplayer.inter.IAnimListener as AnimListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.zalmeza.sanaig.library.utils.CacheFileLoader
import logging.ErrorLogger.AppLogger
import java.net.URL

class GiftAnimateControl(
    val context: Context,
    val imageView: SVGAImageView,
    val vapAnimView: AnimView,
)
{
    /**
     * Position of the next message to start in mMsgList. Played messages stay in the list, so
     * index counts them.
     */
    private var index = 0

    private val mMsgList: MutableList<IMMessage> = ArrayList<IMMessage>()
    /**
     * Message currently playing. A completion callback marks this one as played.
     */
    private var mItem: IMMessage? = null
    /**
     * True from startAnimation until the queue ends or stopAnimation runs. It keeps a second
     * startAnimation from launching a parallel run.
     */
    private var isStart = false

    init
    {
        /*
        统一下两个动画库的回调
         */
        imageView.setCallback(object: SVGACallback
        {
            override fun onFinished()
            {
                // Posted so the next item starts from the view's message queue rather than inside
                // the player callback.
                imageView.post {
                    mItem?.let { addAnimatePlayed(it) }
                    startNextAnimation()
                }
            }

            override fun onPause() {}

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        })

        vapAnimView.setAnimListener(object: AnimListener
        {
            // A failed VAP play moves on without marking the message, so it remains eligible for a
            // later addMessage.
            override fun onFailed(errorType: Int, errorMsg: String?)
            {
                vapAnimView.post {
                    startNextAnimation()
                }
            }

            override fun onVideoComplete()
            {
                vapAnimView.post {
                    mItem?.let { addAnimatePlayed(it) }
                    startNextAnimation()
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean
            {
                return true
            }

            override fun onVideoDestroy() {}

            override fun onVideoRender(
                frameIndex: Int,
                config: AnimConfig?
            ) {}

            override fun onVideoStart() {}
        })
    }

    internal fun addAnimatePlayed(item: IMMessage)
    {
        // The extension becomes a map holding only this key. isUnReadAnimateGift tests for the
        // key's presence, not its value.
        val map = mapOf("gift_animate_played" to true)
        item.setLocalExtension(map)
        NIMClient.getService(MsgService::class.java).updateIMMessage(item)
    }

    private fun isUnReadAnimateGift(item: IMMessage): Boolean
    {
        // Accepts only successful custom messages that carry a GiftAttachment with at least one
        // non-blank URL and whose local extension lacks gift_animate_played. A null extension
        // counts as unplayed.
        if (item.getMsgType() == MsgTypeEnum.custom && item.getStatus() == MsgStatusEnum.success)
        {
            if (item.getAttachment() is GiftAttachment)
            {
                val data = item.getAttachment() as GiftAttachment
                if (!data.svgaUrl.isBlank() || !data.vapUrl.isBlank())
                {
                    if (
                        (item.getLocalExtension() != null && !item.getLocalExtension().containsKey("gift_animate_played")) ||
                        (item.getLocalExtension() == null)
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /*
    开始消费队列内容
     */
    internal fun startNextAnimation()
    {
        // Once index reaches the end, both views hide and isStart clears, while index stays put.
        // For example, with 3 played, index is 3, so a fourth message added later sits at 3 and is
        // the only one the next startAnimation plays.
        if (index < mMsgList.size)
        {
            val item = mMsgList[index]
            if (item.getAttachment() is GiftAttachment)
            {
                try
                {
                    val data = item.getAttachment() as GiftAttachment
                    val svgaUrl = data.svgaUrl
                    val vapUrl = data.vapUrl

                    // SVGA is chosen when both URLs are set. VAP is used only when the SVGA URL is
                    // blank.
                    if (!svgaUrl.isBlank())
                    {
                        // index advances before the asynchronous load. Any failure path that calls
                        // startNextAnimation therefore moves on to the following item instead of
                        // retrying this one.
                        index++
                        mItem = item

                        // On a successful decode the view plays the item, and its end reaches
                        // onFinished above, which marks the message and advances.
                        SVGAParser.shareParser()
                                .decodeFromURL(URL(svgaUrl),
                                    object : SVGAParser.ParseCompletion
                                    {
                                        override fun onComplete(videoItem: SVGAVideoEntity)
                                        {
                                            imageView.setVideoItem(videoItem)
                                            imageView.startAnimation()
                                        }

                                        override fun onError()
                                        {
                                            // A decode error advances without marking the message
                                            // as played.
                                            imageView.post {
                                                startNextAnimation()
                                            }
                                        }
                                    })
                    }
                    else if (!vapUrl.isBlank())
                    {
                        index++
                        mItem = item

                        // The VAP file is taken from cache or downloaded, and startPlay is then
                        // called on a new thread.
                        CacheFileLoader.loadFromCacheOrDownload(
                            URL(vapUrl),
                            complete = { file ->
                                Thread { vapAnimView.startPlay(file) }.start()
                            },
                            failure = { thr ->
                                AppLogger.error(thr)
                                vapAnimView.post {
                                    startNextAnimation()
                                }
                            }
                        )
                    }
                }
                catch (thr: Throwable)
                {
                    // Failures such as a malformed URL thrown by URL(...) are logged and the queue
                    // moves on, with index possibly already advanced.
                    AppLogger.error(thr)
                    imageView.post {
                        startNextAnimation()
                    }
                }
            }
        }
        else
        {
            isStart = false
            imageView.visibility = View.GONE
            vapAnimView.visibility = View.GONE
        }
    }

    fun addMessage(
        message: IMMessage,
        insertAtIndex: Boolean = false
    ) {
        if (isUnReadAnimateGift(message))
        {
            // Inserting at index makes this message play next, ahead of those still waiting. index
            // never exceeds the list size, so the insert is in range.
            if (!insertAtIndex) mMsgList.add(message)
            else mMsgList.add(index, message)
        }
    }

    fun startAnimation()
    {
        if (isStart)
            return

        // A list of only already-played items still passes this check. startNextAnimation then
        // finds index at the end and hides the views straight away.
        if (mMsgList.size == 0)
            return

        isStart = true
        imageView.visibility = View.VISIBLE
        vapAnimView.visibility = View.VISIBLE

        startNextAnimation()
    }

    fun stopAnimation()
    {
        // clearsAfterStop is passed through so the SVGA view keeps its own clearing setting.
        imageView.stopAnimation(imageView.clearsAfterStop)
        vapAnimView.stopPlay()
        // Emptying the list together with zeroing index restarts the queue from nothing. With
        // mItem null, a finish callback arriving afterwards marks no message.
        mMsgList.clear()
        mItem = null
        isStart = false
        index = 0
    }
}
