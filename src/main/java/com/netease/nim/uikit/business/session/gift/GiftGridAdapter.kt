/*
 * Fills one pager page with up to eight gift cells. Each cell reads from the shared list in
 * GiftPageAdapter at startIndex plus its position. Cells reuse recycled views through a
 * GiftGridViewHolder stored in the view tag.
 */
package com.netease.nim.uikit.business.session.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.netease.nim.uikit.R
import com.zalmeza.sanaig.library.utils.ImageLoader
import logging.ErrorLogger

class GiftGridAdapter(private val context: Context, private val startIndex: Int) : BaseAdapter() {

    private fun getGiftPosition(position: Int): Int {
        return startIndex + position
    }

    /**
     * The count is capped at eight per page. With 19 gifts, a page starting at 8 shows 8 cells and
     * a page starting at 16 shows 19 − 16 = 3.
     */
    override fun getCount(): Int {
        val dataSize = GiftPageAdapter.giftCount - startIndex
        return if (dataSize >= 8) 8 else dataSize
    }

    override fun getItem(position: Int): Any? {
        // This returns null when the computed index falls outside the shared list. The click
        // handler in GiftPageAdapter relies on that.
        return GiftPageAdapter.getGift(getGiftPosition(position))
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

        val view: View
        val viewHolder: GiftGridViewHolder?
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.nim_gift_item, null)
            viewHolder = GiftGridViewHolder(
                view.findViewById(R.id.iv_gift),
                view.findViewById(R.id.tv_gift_title),
                view.findViewById(R.id.tv_gift_amount)
            )
            // Storing the holder in the tag lets a recycled convertView skip the three
            // findViewById lookups.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as GiftGridViewHolder?
        }
        // A failure while binding is logged, and the view is still returned, possibly showing the
        // previous gift's contents.
        try {
            val giftPos = getGiftPosition(position)
                val gift = GiftPageAdapter.getGift(giftPos)
            if (gift != null && viewHolder != null) {
                viewHolder.textViewTitle.text = gift.title
                viewHolder.textViewAmount.text = gift.amount
                ImageLoader.loadRoundedImage(viewHolder.imageView, gift.iconUrl, R.drawable.nim_default_img, 8)
            }
        }catch (e: Throwable) {
            ErrorLogger.logError(e)
        }

        return view
    }
}
