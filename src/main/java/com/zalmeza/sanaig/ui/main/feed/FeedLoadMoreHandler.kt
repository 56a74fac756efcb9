/*
 * Answers the load-more gesture by logging it and sending a signal into the view model's
 * refreshSubject; as a cancel listener it stores kUserRejectLocation as true and shows the
 * no-permission state.
 */
package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import com.lxj.xpopup.interfaces.OnCancelListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import logging.ErrorLogger
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import app.session.AppSettings

// 加载更多
class FeedLoadMoreHandler(private val fragment: FeedFragment) : OnLoadMoreListener, OnCancelListener {
    override fun onLoadMore(event: RefreshLayout) {
        with(fragment) {
            ErrorLogger.log("LoadMore")
            AnalyticsTracker.logEvent("feed_load_more", null)
            // The refresh layout itself is not finished here.
            viewModel.refreshSubject.onNext(Unit)
        }
    }

    override fun onCancel() {
        with(fragment) {
            AppSettings.settings.put("kUserRejectLocation", true)
            showNoPermissionState()
        }
    }
}
