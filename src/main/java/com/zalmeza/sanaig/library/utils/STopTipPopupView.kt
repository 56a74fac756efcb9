/*
 * Shows a text tip near the top of the screen, centered horizontally and without a dimmed
 * background, using the popup_top_tip layout.
 */
package com.zalmeza.sanaig.library.utils

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.PositionPopupView
import com.blankj.utilcode.util.BarUtils
import com.zalmeza.sanaig.R

class STopTipPopupView(context: Context, val content: String?) : PositionPopupView(context) {
    override fun onCreate() {
        findViewById<TextView>(R.id.tv_content).text = content
        popupInfo.apply {
            hasShadowBg = false
            isCenterHorizontal = true
            // Pushes the tip below the status bar; when that height is reported as 0, a fixed
            // offset of 120 is used instead.
            offsetY = BarUtils.getStatusBarHeight().let {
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
