/*
 * Shows the income history screen: a title bar whose centre text comes from a string resource and
 * which gets a listener, above a ViewPager2 whose pages come from InComeHistoryPagerAdapter.
 */
package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R

import com.zalmeza.sanaig.ui.income.adapter.InComeHistoryPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InComeHistoryActivity : Hilt_InComeHistoryActivity() {

    private val pagerAdapterLazy = lazy { InComeHistoryPagerAdapter(this) }
    /**
     * Finds the title view inside the title bar's custom centre view on first read and caches it,
     * so it is read only in onCreate, after super.onCreate.
     */
    private val titleTextLazy = lazy { findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title) }

    override fun getLayoutId(): Int = 2131492923

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextLazy.value.text = getString(2131820963)
        findViewById<CommonTitleBar>(R.id.titleBar).setListener(com.luck.picture.lib.OooO0o_2(17, this))
        findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapterLazy.value
    }

    companion object {

        const val NO_REQUEST_CODE = 0
    }
}
