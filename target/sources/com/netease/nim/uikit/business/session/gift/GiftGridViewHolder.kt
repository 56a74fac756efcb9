package com.netease.nim.uikit.business.session.gift

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one gift cell, kept in the cell's tag so a recycled cell is bound without new lookups.
 */
class GiftGridViewHolder(
    val imageView: ImageView,
    val textViewTitle: TextView,
    val textViewAmount: TextView
) {
}
