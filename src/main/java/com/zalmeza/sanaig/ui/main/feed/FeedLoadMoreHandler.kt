package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import dialog.CancelListener
import event.UiEvent
import logging.ErrorLogger
import refresh.LoadMoreListener
import app.session.AppSettings

// 加载更多
class FeedLoadMoreHandler(private val fragment: FeedFragment) : LoadMoreListener, CancelListener {
    override fun onLoadMore(event: UiEvent) {
        with(fragment) {
            ErrorLogger.log("LoadMore")
            AnalyticsTracker.logEvent("feed_load_more", null)
            viewModel.refreshSubject.onNext(Unit)
        }
    }

    override fun onCancel() {
        with(fragment) {
            // Cancelling stores the rejection under kUserRejectLocation before showing the
            // no-permission state.
            AppSettings.putBoolean("kUserRejectLocation", true)
            showNoPermissionState()
        }
    }
}
