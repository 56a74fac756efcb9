/*
 * Fills one page of the gift grid with up to four cells, reading gifts from AVGiftPageAdapter's
 * shared list starting at startIndex. Each cell shows the gift's icon, title and amount, and
 * recycled views are reused through a holder kept in the view's tag.
 */
package com.netease.yunxin.nertc.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zalmeza.sanaig.library.utils.ImageLoader
import logging.ErrorLogger
import kotlin.math.min

class AVGiftGridAdapter(private val context: Context, private val startIndex: Int) : BaseAdapter() {
    /**
     * For example, with 10 gifts the page at startIndex 8 shows 2 cells and the page at 0 shows 4;
     * an empty list gives 0.
     */
    override fun getCount(): Int = min(AVGiftPageAdapter.giftCount - startIndex, 4)

    /**
     * Null when the computed position falls outside the shared list; the page's click listener
     * ignores items that are not a Gift.
     */
    override fun getItem(position: Int): Any? = AVGiftPageAdapter.getGift(getGiftPosition(position))

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: AVGiftGridViewHolder?
        if (view == null) {
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_av_gift, null)
            val imageView = view.findViewById<ImageView>(R.id.iv_gift_icon)
            val textViewTitle = view.findViewById<TextView>(R.id.tv_gift_title)
            val textViewAmount = view.findViewById<TextView>(R.id.tv_gift_amount)
            holder = AVGiftGridViewHolder(imageView, textViewTitle, textViewAmount)
            view.tag = holder
        } else {
            holder = view.tag as AVGiftGridViewHolder?
        }

        // Binding errors are logged and leave the cell showing whatever it had before, so one bad
        // gift does not break the grid.
        try {
            val gift = AVGiftPageAdapter.getGift(getGiftPosition(position))
            if (gift != null && holder != null) {
                holder.textViewTitle.text = gift.title
                // The amount is shown followed by a fixed suffix.
                holder.textViewAmount.text = gift.amount.toString() + " 金币"
                ImageLoader.loadRoundedImage(holder.imageView, gift.iconUrl, R.drawable.nim_default_img, 8)
            }
        } catch (throwable: Throwable) {
            ErrorLogger.logError(throwable)
        }
        return view!!
    }

    private fun getGiftPosition(position: Int): Int = startIndex + position
}
