/*
 * A pull-to-refresh header for SmartRefreshLayout that only swaps one icon: a downward arrow while
 * the user pulls, and a looping frame animation while refreshing. onStateChanged drives the icon
 * and caches the loading AnimationDrawable the first time Refreshing is entered. onFinish stops
 * that drawable and drops the cache, so the next refresh loads it again. Most other callbacks are
 * empty, and the Translate spinner style makes the header move together with the content.
 */
package com.zalmeza.sanaig.utils.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.zalmeza.sanaig.R

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class SanaigRefreshHeader : LinearLayout, RefreshHeader {
    private val imageView: ImageView
    private var animationDrawable: AnimationDrawable? = null
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    /**
     * This runs for every constructor and inflates refresh_header into this layout, so imageView
     * is set before any callback uses it.
     */
    init {
        imageView = View.inflate(
            context,
            R.layout.refresh_header,
            this
        ).findViewById<View>(R.id.icon) as ImageView
    }

    override fun getView() = this

    override fun onMoving(
        percent: Boolean,
        fraction: Float,
        offset: Int,
        height: Int,
        state: Int,
    ) {
    }

    override fun setPrimaryColors(vararg color: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {}

    override fun onHorizontalDrag(f: Float, n: Int, n2: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {}

    override fun isSupportHorizontalDrag() = false

    /** The header never opens by itself. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    /**
     * After the animation stops, the icon keeps the loading image until the next PullDownToRefresh
     * state puts the arrow back.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        animationDrawable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
        animationDrawable = null
        // Returns 0 as the delay, in milliseconds, that the layout waits before closing the
        // header.
        return 0
    }

    override fun onReleased(layout: RefreshLayout, refreshHeight: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        imageView.let {
            when (newState) {
                RefreshState.PullDownToRefresh -> {
                    it.setImageResource(R.drawable.ic_arrow_downward)
                }

                RefreshState.Refreshing -> {
                    // The drawable is loaded only when nothing is cached, so several Refreshing
                    // states in a row restart the same animation instead of replacing the image
                    // each time.
                    if (animationDrawable == null) {
                        it.setImageResource(R.drawable.loading)
                        // The cast needs R.drawable.loading to be a frame animation; any other
                        // drawable type throws here.
                        animationDrawable =
                            it.drawable as AnimationDrawable
                    }

                    animationDrawable!!.start()
                }

                else -> {}
            }
        }
    }
}
