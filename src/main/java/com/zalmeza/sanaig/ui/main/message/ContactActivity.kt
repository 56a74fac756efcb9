/*
 * Contact screen with a title bar over three tabs, whose pages come from ContactPagerAdapter.
 * onCreate sets the title text, makes the title bar's left button close the activity, and installs
 * the pager adapter. It then attaches TabLayoutMediator, which labels positions 0, 1 and 2 as
 * school, buddies and blacklist.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint
import com.netease.yunxin.nertc.ui.R as NEC

@AndroidEntryPoint
@Route(path = "/app/contact/home")
class ContactActivity : Hilt_ContactActivity() {

    /**
     * These lazy lookups run on first access, so the layout must already be set by then; onCreate
     * first reads them after super.onCreate.
     */
    private val titleBar: CommonTitleBar by lazy { findViewById(R.id.titleBar) }
    private val viewPager: ViewPager2 by lazy { findViewById(R.id.viewPager) }
    private val tabLayout: TabLayout by lazy { findViewById(R.id.tabLayout) }

    private val pagerAdapter by lazy { ContactPagerAdapter(this) }

    private val titleView by lazy {
        // The title TextView sits inside the title bar's custom center view and uses an ID from
        // the resources imported as NEC.
        titleBar.centerCustomView.findViewById<TextView>(NEC.id.tv_nav_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.contact_list)
        titleBar.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                this@ContactActivity.finish()
            }
        }
        viewPager.adapter = pagerAdapter
        // Labels are matched to pager positions here, so they must stay in the same order as
        // ContactPagerAdapter.createFragment.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.contact_school_title)
                1 -> tab.text = getString(R.string.contact_buddies)
                2 -> tab.text = getString(R.string.contact_blacklist)
            }
        }.attach()
    }


}
