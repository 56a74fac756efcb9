package com.zalmeza.sanaig.ui.main.profile

import android.view.View
import android.widget.TextView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity

/**
 * Long-press listener chosen by [code]. 1: the other user's "<app> ID：<id>" label copies the id (the
 * text after the full-width colon) and says so.
 */
class CopyIdLongClickListener(val code: Int, val target: Any) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (code) {
            1 -> {
                val activity = target as ProfileActivity
                val text = (v as TextView).text.toString().trim()
                activity.copy(text.substringAfter("："))
                activity.toastSuccess(R.string.copy_success)
            }
        }
        return true
    }
}
