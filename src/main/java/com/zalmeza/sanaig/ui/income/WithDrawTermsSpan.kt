/*
 * Clickable span in the accent color with no underline; tapping it opens the contract screen on
 * the withdrawal detail fragment.
 */
package com.zalmeza.sanaig.ui.income

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.nim.uikit.R
import com.blankj.utilcode.util.ColorUtils

class WithDrawTermsSpan(private val fragment: WithDrawDetailFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 取消该控件尚未处理的输入事件
        widget.cancelPendingInputEvents()

        fragment.openContractSign()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, and the color and underline set after it
        // override those defaults.
        super.updateDrawState(ds)
        ds.color = ColorUtils.getColor(R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
