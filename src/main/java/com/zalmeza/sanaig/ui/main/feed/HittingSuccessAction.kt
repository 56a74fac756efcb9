/*
 * Runs after a greeting is sent: it logs send_hitting with the_result set to success, switches the
 * clicked view's icon and text to the sent look, and shows a prompt.
 */
package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R

class HittingSuccessAction(
    private val logMap: MutableMap<String, String>,
    private val view: View
) : () -> Unit {
    override operator fun invoke() {
        logMap["the_result"] = "success"
        AnalyticsTracker.logEvent("send_hitting", logMap)
        (view as Button).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.main_icon_hit_r_s_n, 0, 0, 0
            )
            setText(R.string.hi_measage_send)
        }
        ToastUtils.showShort(R.string.hitting_send_prompt)
    }
}
