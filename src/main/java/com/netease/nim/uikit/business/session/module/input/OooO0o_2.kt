package com.netease.nim.uikit.business.session.module.input

import androidx.lifecycle.Observer
import app.session.UserSession
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.SLocation
import android.app.Activity
import androidx.constraintlayout.core.state.OooO0O0_2
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.ui.wechat.StopCertRequestAction
import com.zalmeza.sanaig.ui.wechat.StopSingleCertActivity
import com.zalmeza.sanaig.ui.wechat.StopSingleCertPopupListener
import com.zalmeza.sanaig.ui.wechat.StopSingleCertViewModel
import com.zalmeza.sanaig.ui.auth.TransContractActivity
import com.zalmeza.sanaig.ui.setting.SettingActivity
import com.zalmeza.sanaig.ui.setting.SettingViewState
import com.zalmeza.sanaig.ui.auth.TransContractViewState
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeHistoryViewState
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import com.zalmeza.sanaig.ui.main.task.TaskViewState
import com.zalmeza.sanaig.usecase.LocationManager2

/**
 * LiveData observers of the app merged into one class, chosen by [code]. 13: a location posted on
 * "LocationChange" becomes the presence manager's location (kept in the session and stored under
 * kLocation) and is uploaded. 5: a page of the income history (day sections so far) is shown.
 * 9: a failed WeChat payment becomes the coin screen's error state. 2: the transfer contract
 * screen - its page is loaded, a signed contract closes it with RESULT_OK. 11: the stop-single
 * certificate - a paid (or just bought) certificate is shown, an unpaid one offered for its coins,
 * an error ends the screen. 10: the settings - loading, and the hometown switch follows the
 * stored setting after each location answer.
 * 8: the task tab shows its task groups and their count on its tab (or the load error).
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
            2 -> {
                val activity = target as TransContractActivity
                val state = value as TransContractViewState
                if (state.isLoading) activity.showLoading() else activity.dismissLoading()
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    state.contractInfo?.let { activity.binding.webContract.loadUrl(it.url) }
                    if (state.isSuccess) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }
            10 -> {
                val activity = target as SettingActivity
                val state = value as SettingViewState
                if (state.loading) activity.showLoading() else activity.dismissLoading()
                state.error?.let { ToastUtils.showShort(it.message) }
                if (!state.loading) {
                    activity.binding.secondSwitch.isChecked =
                        UserSession.store?.getBoolean("kUseHomeTownLocation", false) ?: false
                }
            }
            11 -> {
                val activity = target as StopSingleCertActivity
                val state = value as StopSingleCertViewModel.StopSingleCertViewState
                if (state.loading) activity.showLoading() else activity.dismissLoading()
                val error = state.error
                val info = state.stopSingleCertInfo
                if (error != null) {
                    // A notice that closes the screen when it is dismissed.
                    StopSingleCertActivity.showConfirmPopup(activity, "", error.message)
                } else if (state.deleted) {
                    activity.startShowActivity(activity.buildUserModel(), true)
                } else if (info != null) {
                    if (info.paid) {
                        activity.startShowActivity(activity.buildUserModel(), info.thresholdReached)
                    } else {
                        // Leaving the offer closes the screen (StopSingleCertPopupListener); buying
                        // keeps it open for the result.
                        val popupInfo = PopupInfo()
                        popupInfo.isDismissOnBackPressed = false
                        popupInfo.isDismissOnTouchOutside = false
                        popupInfo.xPopupCallback = StopSingleCertPopupListener(activity)
                        val popupView = ConfirmPopupView(activity, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
                        popupView.title = "脱单证书"
                        popupView.content = "查看脱单证书需要 ${info.cost} 金币"
                        popupView.hint = null
                        popupView.cancelText = activity.getString(2131820546)
                        popupView.confirmText = activity.getString(2131820548)
                        popupView.cancelListener = OooO0O0_2<Any, Any>(12)
                        popupView.confirmListener = OnConfirmListener {
                            activity.autoFinish = false
                            StopCertRequestAction(activity).invoke()
                        }
                        popupView.isHideCancel = false
                        popupView.popupInfo = popupInfo
                        popupView.show()
                    }
                }
            }
            9 -> {
                val model = target as MyCoinViewModel
                model.postPayState(MyCoinViewState(error = value as Throwable))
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
            8 -> {
                val fragment = target as TaskFragment
                val state = value as TaskViewState
                if (state.isLoading) {
                    fragment.showLoading()
                    return
                }
                fragment.dismissLoading()
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else if (state.sections != null) {
                    fragment.adapter.setList(state.sections)
                    (fragment.activity as? MainActivity)?.navigation?.setMessageNumber(MainActivity.TAB_TASK, state.taskCount)
                }
            }
            else -> throw IllegalStateException("no observer for code $code")
        }
    }
}
