/*
 * Handles a failed hitting request, given its result code, after recording the failure in
 * analytics.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import app.util3.ResultParser

class HittingErrorHandler(
    private val logMap: MutableMap<String, String>,
    private val imId: String
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        // The map is changed in place, so the caller's map keeps "fail" after this call.
        logMap["the_result"] = "fail"
        AnalyticsTracker.logEvent(
            "send_hitting",
            logMap
        )
        // Code 20002 opens the charge flow for this IM id; 20004, 20006 and any other code each
        // show a different failure toast.
        when (code) {
            20002 -> ResultParser.navigateToCharge(imId)
            20004 -> ToastUtils.showShort(R.string.hitting_failed_3)
            20006 -> ToastUtils.showShort(R.string.hitting_failed_2)
            else -> ToastUtils.showShort(R.string.hitting_failed)
        }
    }
}
