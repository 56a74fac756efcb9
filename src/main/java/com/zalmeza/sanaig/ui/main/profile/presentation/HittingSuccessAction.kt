/*
 * Runs after a hitting request succeeds. It records "success" in the shared log map and sends the
 * send_hitting event, then switches the activity's hitting button to its already-sent icon and
 * text. It also marks the IM id as hit in HitEventCache and shows a success toast.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import app.analytics.AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.usecase.HitEventCache
import mehdi.sakout.fancybuttons.FancyButton

class HittingSuccessAction(
    private val logMap: MutableMap<String, String>,
    private val activity: ProfileActivity,
    private val imId: String
) : Function0<Unit> {
    override fun invoke() {
        logMap["the_result"] = "success"
        AnalyticsTracker.logEvent(
            "send_hitting",
            logMap
        )
        activity.findViewById<FancyButton>(R.id.button_hitting)
            .setIconResource(R.drawable.icon_hitting_already)
        activity.findViewById<FancyButton>(R.id.button_hitting)
            .setText(activity.getString(R.string.hitting_already))
        val UIHitExtension = HitEventCache.instance
        // Blank ids are skipped, so no cache entry is keyed by a blank id.
        if (!imId.isBlank()) UIHitExtension.hitData
            .put(imId, true)
        ToastUtils.showShort(R.string.hitting_success)
    }
}
