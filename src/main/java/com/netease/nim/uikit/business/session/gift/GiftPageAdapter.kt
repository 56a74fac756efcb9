/*
 * Pages the gift list into grids of eight. The list lives in the companion object and is shared
 * with every GiftGridAdapter, which reads it by absolute index. setDataList replaces the list and
 * notifies the pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt against
 * the new contents. Taps on a cell are forwarded to listener.
 */
package com.netease.nim.uikit.business.session.gift

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import com.zalmeza.sanaig.library.model.Gift
import com.blankj.utilcode.util.SizeUtils as DisplayUtil
import kotlin.math.ceil

class GiftPageAdapter(private val context: Context) : PagerAdapter() {

    companion object {
        /**
         * Only one list exists for all adapter instances, so a second picker's setDataList also
         * changes what the first one shows.
         */
        private val dataList: MutableList<Gift> = mutableListOf()

        val giftCount
            get() = dataList.size

        fun getGift(position: Int): Gift? {
            return if (position in 0 until dataList.size) {
                dataList[position]
            } else {
                null
            }
        }
    }

    var listener : IGiftSelectedListener? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // The page count is the ceiling of gifts divided by eight: 19 gifts give 3 pages. Zero
        // gifts still give one empty page.
        val count = ceil(1.0 * giftCount / 8).toInt()
        return if (count == 0) {
            1
        } else {
            count
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = GridView(context)
        // Page n starts at gift index n * 8.
        view.adapter = GiftGridAdapter(context, position * 8)
        view.setOnItemClickListener { parent, view, position2, id ->
            (parent.adapter.getItem(position2) as? Gift)?.let {
                listener?.onGiftSelected(it)
            }
        }
        // Four columns hold a page's eight cells in two rows.
        view.numColumns = 4
        view.horizontalSpacing = DisplayUtil.dp2px(2.0f)
        view.verticalSpacing = DisplayUtil.dp2px(2.0f)
        view.gravity = Gravity.CENTER
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        // Pages are rebuilt on every data change so their grids read the current list.
        return POSITION_NONE
    }

    fun setDataList(list: List<Gift>) {
        // The list is cleared and refilled rather than reassigned, because the companion's
        // reference is a val shared by all grids.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}
