/*
 * Insets items by the parity of their adapter position, which gives a 15dp outer edge and a 12dp
 * gap when items sit two per row, plus 12dp above every item.
 */
package com.zalmeza.sanaig.ui.income.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class DiamondToCoinItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Example: position 0 gets only a 15dp left inset; position 1 gets 12dp left and 15dp
        // right.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = SizeUtils.dp2px(15.0f)
        } else {
            outRect.left = SizeUtils.dp2px(12.0f)
            outRect.right = SizeUtils.dp2px(15.0f)
        }
        outRect.top = SizeUtils.dp2px(12.0f)
    }
}
