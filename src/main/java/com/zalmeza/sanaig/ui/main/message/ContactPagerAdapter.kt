/*
 * Supplies the contact screen's pages to ViewPager2: AffinityContactFragment at 0,
 * FavContactFragment at 1 and BlackListFragment for any other position. getItemCount returns 3, so
 * positions stop at 2.
 */
package com.zalmeza.sanaig.ui.main.message

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ContactPagerAdapter(fragmentActivity: ContactActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                AffinityContactFragment()
            }
            1 -> {
                FavContactFragment()
            }
            else -> {
                BlackListFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }

}
