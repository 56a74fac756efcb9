package com.netease.yunxin.nertc.ui

import android.widget.ImageView
import android.widget.TextView

/**
 * Holds the three child views of item_av_gift. It is kept in the row's tag for reuse.
 */
class AVGiftGridViewHolder(val imageView: ImageView, val textViewTitle: TextView, val textViewAmount: TextView) {}
