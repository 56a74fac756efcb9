/*
 * Click listener that forwards the position given at construction to the adapter's onClick
 * callback.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import android.view.View

class AlbumItemClickListener(
    val adapter: AlbumAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onClick(position)
    }
}
