/*
 * Supplies ViewPager2 pages for the income history screen and creates a fresh fragment for each
 * requested position.
 */
package com.zalmeza.sanaig.ui.income.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalmeza.sanaig.ui.income.InComeHistoryActivity
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeMonthlyFragment

class InComeHistoryPagerAdapter(
    fragmentActivity: InComeHistoryActivity
) : FragmentStateAdapter(
    fragmentActivity
) {
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        return if (position == 0) InComeHistoryFragment() else InComeMonthlyFragment()
    }

    /**
     * With a count of 1, ViewPager2 requests only position 0, so only InComeHistoryFragment is
     * ever created.
     */
    override fun getItemCount(): Int {
        // 0 收益明细   1 月统计
        return 1
    }
}
