package com.zalmeza.sanaig.ui.main.feed

import app.analytics.AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zalmeza.sanaig.usecase.LocationManager2
import com.blankj.utilcode.util.TimeUtils
import android.view.View
import app.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.im.HittingSender2
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.usecase.HitEventCache
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import logging.ErrorLogger
import kotlin.math.absoluteValue

// 下拉刷新
class FeedRefreshHandler(private val fragment: FeedFragment) :
    OnRefreshListener, OnConfirmListener, OnItemChildClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        with(fragment) {
            ErrorLogger.log("Refresh")
            AnalyticsTracker.logEvent("feed_refresh", null)
            // With no last update time, 0 is used as the reference point.
            val nowTime = viewModel.lastUpdateTime ?: 0L
            // 以 60000 毫秒为单位计算距上次更新的间隔，超过 5 则重新请求定位
            val interval = TimeUtils.getTimeSpanByNow(nowTime, 60000).absoluteValue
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
    override fun onConfirm() {
        with(fragment) {
            requestLocationPermission()
        }
    }

    /**
     * The row's call button greets the user (an IM hitting message). A user already greeted in
     * this run is not greeted again; success marks the user and switches the button to its sent
     * look, failures are told by code.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = (adapter.data[position] as FeedInfo).content.user ?: return
        val imId = user.imId ?: return
        if (HitEventCache.instance.hitData.optBoolean(imId)) return
        // the_source is always sent, user_id only when present.
        val params = mutableMapOf("the_source" to "feed")
        if (user.id.isNotEmpty()) {
            params["user_id"] = user.id
        }
        // The verification pop-up is opened when required; the greeting is sent in both cases.
        if (UserSession.shouldRequireVerification()) {
            ARouter.getInstance().build("/app/popup/real-people").navigation()
        }
        HittingSender2.sendHittingMessage(
            imId,
            ImIdMarkAction(imId, HittingSuccessAction(params, view)),
            FailureForwarder(LoadFailedAction(params, imId))
        )
    }
}
