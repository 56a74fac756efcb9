/*
 * Click handler bound to one card position; forwards a like to the adapter's listener and does
 * nothing when none is set.
 */
package com.zalmeza.sanaig.ui.newuser

import android.view.View

class SwipeButtonClickListener(
    private val adapter: NewUserAdapter,
    private val position: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        val listener = adapter.listener
        if (listener != null) {
            listener.onLikeClick(adapter, position)
        }
    }
}
