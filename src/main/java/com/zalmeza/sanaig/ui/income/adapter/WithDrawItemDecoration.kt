/*
 * Gives even adapter positions a 15dp left inset and odd ones 12dp left and 15dp right, with 12dp
 * top for all.
 */
package com.zalmeza.sanaig.ui.income.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * 提现列表分割，同 [DiamondToCoinItemDecoration]
 */
class WithDrawItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // A view with no adapter position yields -1, and -1 % 2 is -1 in Kotlin, so that view
        // takes the odd branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = SizeUtils.dp2px(15.0f)
        } else {
            outRect.left = SizeUtils.dp2px(12.0f)
            outRect.right = SizeUtils.dp2px(15.0f)
        }
        outRect.top = SizeUtils.dp2px(12.0f)
    }
}
