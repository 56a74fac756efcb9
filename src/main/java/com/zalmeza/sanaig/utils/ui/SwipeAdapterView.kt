package com.zalmeza.sanaig.utils.ui

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Adapter
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * A stack of cards taken from an adapter, the first item on top. The top card follows a horizontal
 * drag; released past a quarter of the width it flies out (right = like, left = ignore), otherwise
 * it springs back. The listener removes the first item once a card has left; the stack is then
 * rebuilt from the adapter.
 */
class SwipeAdapterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface FlingListener {
        /** The top card moved; progress runs from 0 (at rest) to 1 (at the fling threshold). */
        fun onDragProgress(view: View, dragProgress: Float)

        /** The top card was dragged out to the right. */
        fun onCardLiked(data: Any?)

        /** The top card was dragged out to the left. */
        fun onCardIgnored(data: Any?)

        /** The top card has left the screen: the first adapter item should be removed. */
        fun removeFirstObjectInAdapter(view: View?)

        fun onAdapterEmpty()
    }

    private val maxVisible = 2
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var adapter: Adapter? = null
    private var flingListener: FlingListener? = null
    private var topCard: View? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var exiting = false

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            refresh()
        }

        override fun onInvalidated() {
            refresh()
        }
    }

    fun setFlingListener(listener: FlingListener) {
        flingListener = listener
    }

    fun setAdapter(adapter: Adapter) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter.registerDataSetObserver(observer)
        refresh()
    }

    /**
     * Sends the top card out by a button: 0 to the right, 1 to the left. The buttons report the
     * like or ignore themselves, so only removeFirstObjectInAdapter is called here.
     */
    fun swipe(direction: Int) {
        val card = topCard ?: return
        if (exiting) return
        flyOut(card, if (direction == 0) 1 else -1, null)
    }

    private fun refresh() {
        removeAllViews()
        topCard = null
        exiting = false
        val adapter = adapter ?: return
        val count = min(adapter.count, maxVisible)
        // Added from the last visible item to the first, so the first item is drawn on top.
        for (i in count - 1 downTo 0) {
            addView(adapter.getView(i, null, this), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        if (count > 0) {
            topCard = getChildAt(childCount - 1)
        } else {
            flingListener?.onAdapterEmpty()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (topCard == null || exiting) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            // Taps reach the card's buttons; a horizontal move takes the gesture over.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val card = topCard ?: return false
        if (exiting) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                moveTo(card, (event.x - downX).toInt(), (event.y - downY).toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val dx = card.left
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 4) {
                    val data = adapter?.getItem(0)
                    flyOut(card, if (dx > 0) 1 else -1, data)
                } else {
                    moveTo(card, 0, 0)
                }
            }
        }
        return true
    }

    private fun moveTo(card: View, x: Int, y: Int) {
        card.offsetLeftAndRight(x - card.left)
        card.offsetTopAndBottom(y - card.top)
        card.rotation = if (width > 0) 15f * x / width else 0f
        val threshold = width / 4f
        val progress = if (threshold > 0) min(1f, abs(x) / threshold) else 0f
        flingListener?.onDragProgress(card, progress)
    }

    /**
     * Reports a dragged card (data not null) as liked or ignored, then moves it past the edge and
     * asks the listener to drop the first item.
     */
    private fun flyOut(card: View, direction: Int, data: Any?) {
        exiting = true
        if (data != null) {
            if (direction > 0) flingListener?.onCardLiked(data) else flingListener?.onCardIgnored(data)
        }
        card.animate()
            .translationX(direction * (width + card.width).toFloat())
            .setDuration(200)
            .withEndAction {
                exiting = false
                flingListener?.removeFirstObjectInAdapter(card)
            }
            .start()
    }
}
