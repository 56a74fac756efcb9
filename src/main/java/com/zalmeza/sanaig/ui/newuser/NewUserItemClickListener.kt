/*
 * Forwards an ignore-button click to the adapter's listener with the bound position, and does
 * nothing when no listener is set.
 */
package com.zalmeza.sanaig.ui.newuser

import android.view.View

class NewUserItemClickListener(
    private val adapter: NewUserAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onIgnoreClick(adapter, position)
    }
}
