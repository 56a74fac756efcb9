/*
 * Position callback that moves the activity's album ViewPager2 to the given page at once, with
 * smooth scrolling turned off.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import androidx.viewpager2.widget.ViewPager2
import com.zalmeza.sanaig.R

class AlbumPageSelector(private val activity: ProfileActivity) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        activity.findViewById<ViewPager2>(R.id.user_album_pager).setCurrentItem(index, false)
    }
}
