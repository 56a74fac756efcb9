package com.zalmeza.sanaig.library.utils

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.PositionPopupView
import com.zalmeza.sanaig.library.R
import app.statusbar.StatusBarUtil

class STopTipPopupView(context: Context, val content: String?) : PositionPopupView(context) {
    override fun OooOO0() {
        // A null content shows as empty text.
        findViewById<TextView>(R.id.tv_content).text = content
        OooO0oO.apply {
            OooO0Oo = false
            OooOOOO = true
            // Uses 120 when the status bar height is reported as 0.
            OooOOO0 = StatusBarUtil.getStatusBarHeight(context).let {
                if (it==0){
                    120
                }else it
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_top_tip
    }
}
