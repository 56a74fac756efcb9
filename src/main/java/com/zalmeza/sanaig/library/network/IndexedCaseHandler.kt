package com.zalmeza.sanaig.library.network

import com.lxj.xpopup.interfaces.OnCancelListener

/**
 * Cancel listener of the pop-up activities, chosen by code. 23 (real-name popup) and 24 (under-age
 * popup) do nothing: the popup dismisses itself and its dismiss callback finishes the activity.
 */
class IndexedCaseHandler(val code: Int) : OnCancelListener {
    override fun onCancel() {
        when (code) {
            23, 24 -> {}
        }
    }
}
