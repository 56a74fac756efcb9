/*
 * Pages a gift list into four-column grids for a ViewPager, each page bound to an
 * AVGiftGridAdapter that starts at the page index times four. The list lives in the companion
 * object, so every instance and every grid adapter reads the same data. setDataList replaces that
 * data and forces all pages to be rebuilt. Taps on a cell that resolves to a Gift are forwarded to
 * the listener.
 */
package com.netease.yunxin.nertc.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import com.zalmeza.sanaig.library.model.Gift
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.ceil

class AVGiftPageAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Optional; taps are dropped while it is null.
     */
    var listener: IAVGiftSelectedListener?=null

    override fun getCount(): Int {
        // Pages of four, rounded up: 9 gifts give ceil(2.25) = 3 pages, and the last page holds
        // only gift 8.
        val count: Int = ceil(dataList.size * 1.0 / 4).toInt()
        // An empty list still reports one page, which shows an empty grid.
        return if (count == 0) 1 else count
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = GridView(context)
        // position * 4 is the first gift index of this page, so page 2 starts at gift 8.
        view.adapter = AVGiftGridAdapter(context, position * 4)
        view.onItemClickListener = OnItemClickListener { parent, view, clickPosition, id ->
            val adapter=parent.adapter
            // getItem returns null for positions beyond the list, and the type check filters that
            // out.
            val item=adapter.getItem(clickPosition)
            if (item is Gift){
                listener?.onGiftSelected(item)
            }
        }
        view.numColumns = 4
        view.horizontalSpacing = SizeUtils.dp2px(2f)
        view.verticalSpacing = SizeUtils.dp2px(2f)
        view.gravity = Gravity.CENTER
        container.addView(view)
        return view
    }

    override fun getItemPosition(obj: Any): Int {
        // Pages are rebuilt on every data change so their grids read the current list.
        return POSITION_NONE
    }

    fun setDataList(list: List<Gift>) {
        // Copies the elements, so later changes to the caller's list are not seen here.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Shared by all instances; its contents are what every grid adapter reads.
         */
        private val dataList: MutableList<Gift> = mutableListOf()
        val giftCount: Int
            get() = dataList.size

        fun getGift(index: Int): Gift? {
            // Out-of-range indexes return null instead of throwing.
            if (index >= 0 && index < dataList.size) {
                return dataList[index]
            }
            return null
        }
    }
}
