package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import app.util3.ResultParser

class LoadFailedAction(
    private val logMap: MutableMap<String, String>,
    private val imId: String
) : (Int) -> Unit {
    override operator fun invoke(it: Int) {
        // The result is logged before the code is handled.
        logMap["the_result"] = "fail"
        AnalyticsTracker.logEvent("send_hitting", logMap)
        // 20002 opens the charge popup for imId; 20004 and 20006 show limit messages; any other
        // code shows the generic failure.
        when(it /*resCode*/) {
            20002 -> ResultParser.navigateToCharge(imId)
            20004 ->  ToastUtils.showShort(R.string.hit_fail_limit_normal)
            20006 ->  ToastUtils.showShort(R.string.hit_fail_limit_vip)
            else -> ToastUtils.showShort(R.string.hitting_send_fail)
        }
    }
}
