package com.zalmeza.sanaig.ui.income.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

/**
 * 提现列表分割，同 [DiamondToCoinItemDecoration]
 */
class WithDrawItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The rule matches DiamondToCoinItemDecoration. NO_POSITION (-1) during removal also lands
        // in the odd branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = DensityUtils.dpToPx(15.0f)
        } else {
            outRect.left = DensityUtils.dpToPx(12.0f)
            outRect.right = DensityUtils.dpToPx(15.0f)
        }
        // The 12dp top inset applies to every row.
        outRect.top = DensityUtils.dpToPx(12.0f)
    }
}
