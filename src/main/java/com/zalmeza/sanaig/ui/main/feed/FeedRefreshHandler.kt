package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.usecase.LocationManager2
import common.DateFormatter
import dialog.DialogActionListener
import listener.RefreshListener
import logging.ErrorLogger
import refresh.RetryListener
import kotlin.math.absoluteValue

// 下拉刷新
class FeedRefreshHandler(private val fragment: FeedFragment) :
    RefreshListener, RetryListener, DialogActionListener {
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        with(fragment) {
            ErrorLogger.log("Refresh")
            AnalyticsTracker.logEvent("feed_refresh", null)
            // With no last update time, 0 is used as the reference point.
            val nowTime = viewModel.lastUpdateTime ?: 0L
            // 以 60000 毫秒为单位计算距上次更新的间隔，超过 5 则重新请求定位
            val interval = DateFormatter.elapsedUnits(60000, nowTime).absoluteValue
            // Within 5 units the current location is kept and only locationSubject is signalled.
            if (interval > 5) {
                ErrorLogger.log("start request location")
                LocationManager2.requestLocation(LocationResultAction(this))
            } else viewModel.locationSubject.onNext(Unit)
        }
    }

    /**
     * Retry starts again from the permission request, not from the feed load.
     */
    override fun onRetry() {
        with(fragment) {
            requestLocationPermission()
        }
    }
}
