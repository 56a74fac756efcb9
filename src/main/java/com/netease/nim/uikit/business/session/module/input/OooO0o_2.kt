package com.netease.nim.uikit.business.session.module.input

import androidx.lifecycle.Observer
import app.session.UserSession
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.SLocation
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeHistoryViewState
import com.zalmeza.sanaig.usecase.LocationManager2

/**
 * LiveData observers of the app merged into one class, chosen by [code]. 13: a location posted on
 * "LocationChange" becomes the presence manager's location (kept in the session and stored under
 * kLocation) and is uploaded. 5: a page of the income history (day sections so far) is shown.
 */
class OooO0o_2<T>(val code: Int, val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        when (code) {
            13 -> {
                val manager = target as LocationManager2
                val location = value as SLocation
                manager.location = location
                UserSession.location = location
                UserSession.store?.encode("kLocation", GsonUtils.toJson(location))
                manager.uploadLocation()
            }
            5 -> {
                val fragment = target as InComeHistoryFragment
                val state = value as InComeHistoryViewState
                fragment.dismissLoading()
                val refreshLayout = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    // The state holds every section loaded so far; an empty page means no more.
                    val sections = state.sections.orEmpty().filterNotNull()
                    if (sections.isEmpty()) {
                        if (state.reload) {
                            fragment.adapterLazy.value.setList(sections)
                        }
                        refreshLayout.setNoMoreData(true)
                    } else {
                        fragment.adapterLazy.value.setList(sections)
                        if (state.reload) {
                            refreshLayout.setNoMoreData(false)
                        }
                    }
                }
            }
            else -> throw IllegalStateException("no observer for code $code")
        }
    }
}
