/*
 * Renders state emissions for many screens through one LiveData Observer: onChanged switches on
 * caseId, casts target to that case's screen and value to that screen's state type, then toggles
 * loading, reports errors as toasts or dialogs, and fills views. If caseId, target and value type
 * do not match, the first cast in the branch throws a ClassCastException. Case 2 starts an Rx
 * chain on a view model instead of touching views, case 17 hands off to handleUnlockWechatState,
 * and every caseId outside 0 to 17 treats target as LocationManager2. The observer keeps no state
 * beyond its two constructor values; changes land in the targets, UserSession and the NIM message
 * service.
 */
package com.zalmeza.sanaig.ui.auth

import app.call.ByteTableBuilder
import com.lxj.xpopup.impl.*
import StringUtil.AppConfig
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.AppError
import app.click.ClickRouter
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.G2BillStatus
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.TaskAction
import com.zalmeza.sanaig.library.model.ThresholdStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.av.AVBillActivity
import com.zalmeza.sanaig.ui.av.AVBillViewState
import com.zalmeza.sanaig.ui.charge.ChargeOrderFlow
import com.zalmeza.sanaig.ui.charge.ChargePlatformSelectedAction
import com.zalmeza.sanaig.ui.charge.ChargePopConsumer
import com.zalmeza.sanaig.ui.charge.ChargePopViewModel
import com.zalmeza.sanaig.ui.charge.ChargePopViewState
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity
import com.zalmeza.sanaig.ui.charge.ChargePopupDismissListener
import com.zalmeza.sanaig.ui.charge.ChargePopupView
import com.zalmeza.sanaig.ui.income.IncomeItemClickListener
import com.zalmeza.sanaig.ui.income.InComeHomeBindClickListener
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.InComeHomeRealNameClickListener
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import com.zalmeza.sanaig.ui.invite.BindInviteCodeActivity
import com.zalmeza.sanaig.ui.invite.BindInviteCodeViewState
import com.zalmeza.sanaig.ui.invite.InviteCodeViewState
import com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.login.LoginActionViewState
import com.zalmeza.sanaig.ui.login.LoginHomeFragment
import com.zalmeza.sanaig.ui.main.message.AffinityContactFragment
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewState
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.message.FavContactViewState
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.ProfileViewState
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.presentation.AlbumAdapter
import com.zalmeza.sanaig.ui.main.profile.presentation.AlbumPageNoOpLambda
import com.zalmeza.sanaig.ui.main.profile.presentation.AlbumPageSelector
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.ui.main.task.TaskActionActivity
import com.zalmeza.sanaig.ui.main.task.TaskActionViewState
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryViewModel
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState
import com.zalmeza.sanaig.ui.mycoin.adapter.CoinHistoryAdapter
import com.zalmeza.sanaig.ui.wechat.ShowWechatAction
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel
import com.zalmeza.sanaig.ui.wechat.UnlockAffinityAction
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity
import com.zalmeza.sanaig.ui.wechat.UpdateAffinityAction
import com.zalmeza.sanaig.usecase.HitEventCache
import com.zalmeza.sanaig.usecase.LocationManager2
import logging.ErrorLogger
import mehdi.sakout.fancybuttons.FancyButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.blankj.utilcode.util.StringUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.LocationCache
import app.session.RemoteConfig2
import app.session.UserSession
import autodispose2.AutoDispose

/**
 * Shared LiveData observer; [caseId] selects which screen [target] is and how the value is rendered.
 */
class DispatchingObserver<T>(
    val caseId : Int,
    val target : Any,
) : Observer<T> {

    /**
     * LiveData calls this with each new value. Each branch casts both target and value without
     * checks, so the LiveData this observer is attached to must emit the type that the branch
     * expects. Nothing is returned. All results are side effects on views, activity results,
     * session stores and SDK calls.
     */
    override fun onChanged(value: T) {
        // caseId is a constructor value and never changes, so one instance takes the same branch
        // on every emission.
        when (caseId) {
            // Handles the real-person authentication result. No loading flag is read here; the
            // spinner is dismissed on every emission, before the outcome is checked.
            0 -> {
                val activity = target as RealPeopleAuthActivity
                val state = value as RealPeopleAuthViewModel.RealPeopleAuthViewState
                activity.dismissLoading()
                // An error takes precedence: a state that carries both an error and isSuccess=true
                // still gets the failure toast. A state with no error and isSuccess=false shows
                // the same toast.
                if (state.error != null) {
                    ToastUtils.showShort("真人认证失败")
                } else {
                    if (state.isSuccess) {
                        // RESULT_OK is set before finish() so that the result reaches the screen
                        // that started this activity for a result.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        ToastUtils.showShort("真人认证失败")
                    }
                }
            }

            // Handles the audio/video call bill screen. The loading flag is applied on every
            // emission, before the error or bill is checked.
            1 -> {
                val activity = target as AVBillActivity
                val state = value as AVBillViewState
                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                // An error swaps the fl_error panel in and ll_normal out. The else branch does the
                // reverse. A state with no error and a null bill shows the normal layout and
                // leaves its text unchanged.
                if (error != null) {
                    ToastUtils.showShort(error.message)
                    activity.findViewById<FrameLayout>(R.id.fl_error).visibility =
                        View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.ll_normal).visibility =
                        View.GONE
                } else {
                    activity.findViewById<FrameLayout>(R.id.fl_error).visibility =
                        View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.ll_normal).visibility =
                        View.VISIBLE
                    val bill = state.bill
                    if (bill != null) {
                        // Only the headline income goes through AppConfig.formatAmount, with the
                        // diamond label and 42f. The per-minute and total lines are plain
                        // concatenation. For example, perMinIncome 30 gives "30 " followed by the
                        // diamond string.
                        activity.findViewById<TextView>(R.id.tv_bill_amount).text =
                            AppConfig.formatAmount(
                                bill.income,
                                activity.getString(R.string.diamond),
                                42f
                            )
                        activity.findViewById<TextView>(R.id.tv_call_duration).text =
                            ByteTableBuilder.formatTime(
                                bill.duration
                            )
                        activity.findViewById<TextView>(R.id.tv_call_per_min).text =
                            bill.perMinIncome.toString() + " " + activity.getString(R.string.diamond)
                        activity.findViewById<TextView>(R.id.tv_call_total_income).text =
                            bill.income.toString() + " " + activity.getString(R.string.diamond)
                        // Any status other than G2BillStatus.OK.value reveals tv_error_tip. This
                        // branch only makes the tip visible; the observer never hides it again.
                        if (bill.status != G2BillStatus.OK.value) {
                            activity.findViewById<TextView>(R.id.tv_error_tip).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }

            // The value is a String that goes through ChargeOrderFlow on the background scheduler.
            // The subscription is attached through AutoDispose.autoDisposable(viewModel), and
            // ChargePopConsumer receives the result.
            2 -> {
                // Nothing on screen changes in this case. Each emitted String starts its own
                // subscription, and an earlier one is not cancelled by a later emission. Only the
                // AutoDispose scope of the view model ends them.
                val viewModel = target as ChargePopViewModel
                val state = value as String
                val observer = Observable.just(state)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ChargeOrderFlow<String, Observable<ChargePopViewState>>(viewModel, 0))
                observer.to(AutoDispose.autoDisposable(viewModel)).subscribe(
                    ChargePopConsumer(viewModel, 1)
                )
            }

            // Handles the recharge popup activity. The checks run in a fixed order: error first,
            // then success, then the product list. At most one of the three paths runs per
            // emission.
            3 -> {
                val activity = target as ChargePopupActivity
                val state = value as ChargePopViewState
                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }
                val error = state.error
                if (error != null) {
                    // DailyRechargeLimitError does not show a toast. It sets
                    // UserSession.sessionFlag and opens a P2P chat with "service_account". Any
                    // error, including this one, then cancels the activity result and finishes.
                    if (error is AppError.DailyRechargeLimitError) {
                        UserSession.sessionFlag = true
                        NimUIKit.startP2PSession(activity, "service_account")
                    } else {
                        ToastUtils.showShort(error.message)
                    }
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else if (state.success) {
                    // On success, a peer with an imId gets a custom notification whose JSON body
                    // has id 2, with push and unread counting turned off. The success toast and
                    // RESULT_OK follow whether or not imId is set.
                    if (activity.imId != null) {
                        val content = CustomNotification()
                        content.sessionId = activity.imId
                        content.sessionType = SessionTypeEnum.P2P
                        val config = CustomNotificationConfig()
                        config.enablePush = false
                        config.enableUnreadCount = false
                        content.config = config
                        val obj = JSONObject()
                        obj.put("id", 2)
                        content.content = obj.toString()
                        NIMClient.getService(MsgService::class.java)
                            .sendCustomNotification(content)
                    }
                    ToastUtils.showShort(R.string.recharge_success)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // This path runs when there is neither an error nor success. A null or empty
                    // chargeList shows nothing. coinAmount falls back to "0" when either
                    // coinSummary or its totalAmount is null, and the title falls back to the
                    // charge_pop_title string.
                    val chargeList = state.chargeList
                    if (!chargeList.isNullOrEmpty()) {
                        val coinAmount = state.coinSummary?.totalAmount ?: "0"
                        val title =
                            activity.chargeTitle ?: activity.getString(R.string.charge_pop_title)
                        // The popup cannot be closed with back or by touching outside, so only the
                        // popup's own controls or ChargePopupDismissListener end it. It is
                        // destroyed when dismissed. Each emission that reaches here builds and
                        // shows a new popup.
                        val builder = XPopup.Builder(activity)
                        builder.isDestroyOnDismiss(true)
                        builder.dismissOnBackPressed(false)
                        builder.dismissOnTouchOutside(false)
                        builder.setPopupCallback(ChargePopupDismissListener(activity))
                        val popupView: BasePopupView = ChargePopupView(
                            activity, chargeList, title, coinAmount,
                            ChargePlatformSelectedAction(activity)
                        )
                        // asCustom attaches the builder's settings to popupView, so it has to run
                        // before show() for those flags to apply.
                        builder.asCustom(popupView)
                        popupView.show()
                    }
                }
            }

            // Handles the income home fragment. Loading is dismissed on every emission. An error
            // is sent to ErrorLogger before the toast, and then neither the summary nor the auth
            // rows are touched.
            4 -> {
                val fragment = target as InComeHomeFragment
                val state = value as InComeHomeViewModel.InComeHomeViewState
                fragment.dismissLoading()
                val error = state.error
                if (error != null) {
                    ErrorLogger.AppLogger.error(error)
                    ToastUtils.showShort(error.message)
                } else {
                    state.summary?.let {
                        // amountText keeps the raw available balance, apart from the formatted
                        // text. The main figure uses 42f and the two secondary figures use 24f in
                        // formatAmount.
                        fragment.amountText = it.getAvailableBalance()
                        fragment.requireView().findViewById<TextView>(R.id.tv_exchange_amount).text =
                            AppConfig.formatAmount(
                                it.getAvailableBalance(), fragment.getString(R.string.diamond), 42f
                            )
                        fragment.requireView().findViewById<TextView>(R.id.tv_today_amount).text =
                            AppConfig.formatAmount(
                                it.incomeToday, fragment.getString(R.string.diamond), 24f
                            )
                        fragment.requireView().findViewById<TextView>(R.id.tv_cannot_exchange_amount).text =
                            AppConfig.formatAmount(
                                it.getWithdrawableBalance(), fragment.getString(R.string.diamond), 24f
                            )
                    }
                    // The four auth rows follow one pattern. When verified, the status label is
                    // visible and only the start icon is set. When not verified, the label is
                    // hidden, ic_auth_arrow is added at the end and a click listener is installed.
                    // The verified real-person branch sets no listener, so ll_real_people keeps
                    // whatever listener it had.
                    state.authSummary?.let {
                        if (it.realPeopleAuth) {
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_people_status).visibility =
                                View.VISIBLE
                            // The four drawable arguments are start, top, end and bottom, and 0
                            // clears that side. The unverified form differs only by the arrow in
                            // the end slot.
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_people)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified, 0, 0, 0
                                )
                        } else {
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_people_status).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_people)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified,
                                    0,
                                    R.drawable.ic_auth_arrow,
                                    0
                                )
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_real_people).setOnClickListener(
                                InComeHomeRealNameClickListener(fragment, 0)
                            )
                        }

                        val realNameAuth = it.realNameAuth
                        val realName = it.realName
                        val canCorrectRealName = it.canCorrectRealName
                        // A verified real name is shown and also saved under "kRealName" in
                        // UserSession.store. The save is skipped when the store is null. A null
                        // realName leaves both the text and the store as they were.
                        if (realNameAuth) {
                            realName?.let { name ->
                                fragment.requireView().findViewById<TextView>(R.id.tv_real_name_status).text =
                                    name
                                UserSession.store?.putString(
                                    "kRealName",
                                    name
                                )
                            }
                            // canCorrectRealName drives two things: whether the correction label
                            // is visible, and which listener ll_real_name gets. That is
                            // InComeHomeBindClickListener(fragment, 0) when correction is allowed,
                            // otherwise IncomeItemClickListener(0).
                            if (canCorrectRealName) {
                                fragment.requireView().findViewById<TextView>(R.id.tv_real_name_correct).visibility =
                                    View.VISIBLE
                            } else {
                                fragment.requireView().findViewById<TextView>(R.id.tv_real_name_correct).visibility =
                                    View.GONE
                            }
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_name_status).visibility =
                                View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_name)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_gold, 0, 0, 0
                                )
                            if (canCorrectRealName) {
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_real_name).setOnClickListener(
                                    InComeHomeBindClickListener(fragment, 0)
                                )
                            } else {
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_real_name).setOnClickListener(
                                    IncomeItemClickListener(0)
                                )
                            }
                        } else {
                            // When the real name is unverified, both the correction label and the
                            // status are hidden, and ClickRouter(10, fragment) receives taps on
                            // the row.
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_name_correct).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_name_status).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_real_name)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_gold,
                                    0,
                                    R.drawable.ic_auth_arrow,
                                    0
                                )
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_real_name).setOnClickListener(
                                ClickRouter(10, fragment)
                            )
                        }

                        val aliPayAuth = it.alipayAuth
                        val aliPayNickName = it.aliPayNickName
                        // In the alipay row, the listener goes on the tv_bind_alipay TextView
                        // rather than a row layout, and only when unverified. It reuses
                        // InComeHomeRealNameClickListener with 1 where the real-person row passes
                        // 0.
                        if (aliPayAuth) {
                            aliPayNickName?.let { s ->
                                fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay_status).text =
                                    s
                            }
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay_status).visibility =
                                View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_blue, 0, 0, 0
                                )
                        } else {
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay_status).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_blue, 0, R.drawable.ic_auth_arrow, 0
                                )
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_alipay).setOnClickListener(
                                InComeHomeRealNameClickListener(fragment, 1)
                            )
                        }

                        val wechatAuth = it.wechatAuth
                        val wechatNickName = it.wechatNickName
                        // The wechat row mirrors the alipay row. It uses
                        // InComeHomeBindClickListener(fragment, 1), the same class as the
                        // real-name row with a different second argument.
                        if (wechatAuth) {
                            wechatNickName?.let { nickName ->
                                fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat_status).text =
                                    nickName
                            }
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat_status).visibility =
                                View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_green, 0, 0, 0
                                )
                        } else {
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat_status).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_auth_verified_green,
                                    0,
                                    R.drawable.ic_auth_arrow,
                                    0
                                )
                            fragment.requireView().findViewById<TextView>(R.id.tv_bind_wechat).setOnClickListener(
                                InComeHomeBindClickListener(fragment, 1)
                            )
                        }

                        // This runs only when authSummary is non-null, after all four rows have
                        // been updated.
                        fragment.updateVisibility()
                    }
                }
            }

            // Handles binding an invite code. The loading flag is applied first. Errors are shown
            // through showTipDialog rather than toasts.
            5 -> {
                val activity = target as BindInviteCodeActivity
                val state = value as BindInviteCodeViewState
                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }
                val error = state.error
                if (error != null) {
                    // Both account-state errors swap the input group for the go-to-auth button and
                    // show the server message. BadRequestError shows a fixed invite-code prompt
                    // instead of the server text. Every other error shows its own message.
                    if (error is AppError.AccountUnboundError
                        || error is AppError.RealNameRequiredError
                    ) {
                        activity.findViewById<Group>(R.id.g_input).visibility = View.GONE
                        activity.findViewById<Button>(R.id.button_goto_auth).visibility =
                            View.VISIBLE
                        activity.showTipDialog(error.message)
                    } else if (error is AppError.BadRequestError) {
                        activity.showTipDialog("请输入正确的邀请码")
                    } else {
                        activity.showTipDialog(error.message)
                    }
                } else {
                    // invitationInfo means a code is already bound. The input and auth button are
                    // hidden, ll_text2 shows the code, and activity.bound is set. If bindSuccess
                    // is also set in the same emission, both steps run, and the toast and finish()
                    // follow.
                    state.invitationInfo?.let {
                        activity.findViewById<Group>(R.id.g_input).visibility = View.GONE
                        activity.findViewById<Button>(R.id.button_goto_auth).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_text2).visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_bind_code).text = it.code
                        activity.bound = true
                    }
                    if (state.bindSuccess) {
                        ToastUtils.showShort("绑定成功")
                        activity.finish()
                    }
                }
            }

            // Handles the user's own invite code page. Every error shows a toast. The two
            // account-state errors also replace the scrollView with layout_error.
            6 -> {
                val activity = target as MyInviteCodeActivity
                val state = value as InviteCodeViewState
                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }
                val error = state.error
                if (error != null) {
                    if (error is AppError.AccountUnboundError
                        || error is AppError.RealNameRequiredError
                    ) {
                        activity.findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                        activity.findViewById<ConstraintLayout>(R.id.layout_error).visibility =
                            View.VISIBLE
                    }
                    ToastUtils.showShort(error.message)
                } else {
                    // Valid invitationInfo restores the scrollView and hides layout_error, which
                    // undoes an earlier error swap. It then fills the code, content, title and
                    // rule text.
                    state.invitationInfo?.let {
                        activity.findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
                        activity.findViewById<ConstraintLayout>(R.id.layout_error).visibility =
                            View.GONE
                        activity.findViewById<TextView>(R.id.tv_my_code).text = it.code
                        activity.findViewById<TextView>(R.id.tv_content).text = it.content
                        activity.findViewById<TextView>(R.id.tv_title).text = it.title
                        activity.findViewById<TextView>(R.id.tv_rule_content).text = it.ruleContent
                        // A null or empty ruleExample hides tv_example. A non-empty one only sets
                        // the text; this branch does not make the view visible again.
                        if (it.ruleExample.isNullOrEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_example).visibility = View.GONE
                        } else {
                            activity.findViewById<TextView>(R.id.tv_example).text = it.ruleExample
                        }
                    }
                }
            }

            // Handles the basic-info login step. It only toggles loading and shows the error in a
            // tip dialog. The second condition is the exact complement of the first, so the two
            // branches behave like if/else.
            7 -> {
                val fragment = target as BasicInfoFragment
                val state = value as LoginActionViewState
                if (state.loading) {
                    fragment.showLoading()
                } else if (!state.loading) {
                    fragment.dismissLoading()
                }
                val error = state.error
                if (error != null) {
                    fragment.showTipDialog(error.message)
                }
            }

            // The same handling as case 7, applied to LoginHomeFragment with the same
            // LoginActionViewState type.
            8 -> {
                val fragment = target as LoginHomeFragment
                val state = value as LoginActionViewState
                if (state.loading) {
                    fragment.showLoading()
                } else if (!state.loading) {
                    fragment.dismissLoading()
                }
                val error = state.error
                if (error != null) {
                    fragment.showTipDialog(error.message)
                }
            }

            // Handles the affinity contact list. When loading ends, the pull-to-refresh is
            // finished as well, so a refresh gesture never stays spinning after a load.
            9 -> {
                val fragment = target as AffinityContactFragment
                val state = value as AffinityContactViewState
                if (state.isLoading) {
                    fragment.showLoading()
                } else {
                    fragment.dismissLoading()
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishRefresh()
                }
                // The error toast does not stop the list step. A state can carry both an error and
                // users, and then both are applied.
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                }
                val userList = state.userList
                // The list is replaced only when it is non-empty. A null or empty userList keeps
                // the items already shown.
                if (userList != null && !userList.isEmpty()) {
                    fragment.adapter.setList(userList)
                }
            }

            // The same logic as case 9, applied to the favourite contacts fragment and its own
            // state type.
            10 -> {
                val fragment = target as FavContactFragment
                val state = value as FavContactViewState
                if (state.isLoading) {
                    fragment.showLoading()
                } else {
                    fragment.dismissLoading()
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishRefresh()
                }
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                }
                val userList = state.userList
                if (userList != null && !userList.isEmpty()) {
                    fragment.adapter.setList(userList)
                }
            }

            // The value is a nullable Int. rec_duration shows it followed by the literal suffix in
            // the template, so 12 becomes "12" plus that suffix.
            11 -> {
                val activity = target as ProfileAudioRecActivity
                val state = value as Int?
                activity.findViewById<TextView>(R.id.rec_duration).text =
                    "${state}秒"
            }

            // Fills the edit-profile form from a User. A null User changes nothing. A null
            // education sets null text on its field, because only desc is read.
            12 -> {
                val activity = target as EditProfileActivity
                val state = value as User?
                state?.let {
                    activity.findViewById<TextView>(R.id.profile_user_name).text =
                        state.userName
                    activity.findViewById<TextView>(R.id.profile_user_birth).text =
                        state.birthday
                    activity.findViewById<TextView>(R.id.profile_user_height).text =
                        state.heightDesc
                    activity.findViewById<TextView>(R.id.profile_user_weight).text =
                        state.weightDesc
                    activity.findViewById<TextView>(R.id.profile_user_occupation).text =
                        state.occupation
                    activity.findViewById<TextView>(R.id.profile_salary).text =
                        state.monthlySalary
                    activity.findViewById<TextView>(R.id.profile_education).text =
                        state.education?.desc
                    activity.findViewById<TextView>(R.id.profile_user_hometown).text =
                        state.homeTownDesc
                    // After the plain text fields are set, the auth badge, introduction, hitting
                    // text and voice sign go through activity setters, which receive the raw
                    // values.
                    activity.setRealPeopleAuthState(state.realPeopleAuth)
                    activity.setUserIntroText(state.sign)
                    activity.setUserHittingText(state.hitting)
                    activity.setAudioSign(state.voiceSign)
                }
            }

            // Handles the profile detail page. Loading is toggled first. An error only shows a
            // toast. A non-null user is stored on activity.user and then fills every section
            // below.
            13 -> {
                val activity = target as ProfileActivity
                val state = value as ProfileViewState

                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    state.user?.let { user ->
                        activity.user = user

                        // The same photo list feeds two AlbumAdapters. The pager gets false and
                        // AlbumPageNoOpLambda. The horizontal thumbnail strip gets true and
                        // AlbumPageSelector(activity). A null album gives both of them an empty
                        // list.
                        val albumList = user.album?.photos ?: emptyList()
                        activity.findViewById<ViewPager2>(R.id.user_album_pager).adapter =
                            AlbumAdapter(activity, albumList, false, AlbumPageNoOpLambda)
                        activity.findViewById<RecyclerView>(R.id.user_album_thumbs).layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        activity.findViewById<RecyclerView>(R.id.user_album_thumbs).adapter =
                            AlbumAdapter(
                                activity,
                                user.album?.photos ?: emptyList(),
                                true,
                                AlbumPageSelector(activity)
                            )

                        user.voiceSign?.let {
                            // A voice sign with a non-blank source shows the audio group, labels
                            // the button with lengthStr, loads the source into audioPlayer and
                            // makes taps toggle playback. A blank source hides the group. A null
                            // voiceSign leaves the group as it was.
                            if (it.source.isNotBlank()) {
                                activity.findViewById<Group>(R.id.profile_audio).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_audio_btn).text =
                                    it.lengthStr
                                activity.audioPlayer.setDataSource(it.source)
                                activity.findViewById<TextView>(R.id.profile_audio_btn)
                                    .setOnClickListener {
                                        activity.toggleAudio()
                                    }

                                // Auto-play reads "kAutoPlayAudio" with default true. A null store
                                // also falls back to true through the elvis operator, so playback
                                // starts unless the stored value is false.
                                if (UserSession.store?.getBoolean(
                                        "kAutoPlayAudio",
                                        true
                                    ) ?: true
                                ) {
                                    activity.toggleAudio()
                                }
                            } else {
                                activity.findViewById<Group>(R.id.profile_audio).visibility =
                                    View.GONE
                            }
                        }

                        activity.findViewById<TextView>(R.id.profile_real_people).visibility =
                            if (user.realPeopleAuth) View.VISIBLE else View.GONE

                        activity.findViewById<TextView>(R.id.profile_user_name).text =
                            user.userName ?: ""

                        // Each non-blank part is appended, with " | " placed only after existing
                        // text. For example, location "X", ageDesc "25", a null gender and
                        // online=false give "X | 25". A blank location with ageDesc "25" gives
                        // just "25", with no leading separator.
                        var desc = ""
                        desc += if (user.location.isNullOrBlank()) "" else
                            (if (desc.isNotBlank()) " | " else "") + user.location
                        desc += if (user.ageDesc.isNullOrBlank()) "" else
                            (if (desc.isNotBlank()) " | " else "") + (user.ageDesc ?: "")
                        desc += if (user.gender?.desc.isNullOrBlank()) "" else
                            (if (desc.isNotBlank()) " | " else "") + (user.gender?.desc ?: "")
                        desc += if (user.online)
                            (if (desc.isNotBlank()) " | " else "") + "在线" else ""

                        activity.findViewById<TextView>(R.id.user_profile_desc).text = desc

                        // The app name comes from the bugly library's R class. With accountId 1001
                        // the line reads app_name, then " ID：", then 1001.
                        val app_nameStrRes =
                            StringUtils.getString(com.tencent.bugly.R.string.app_name)
                        activity.findViewById<TextView>(R.id.user_profile_id).text =
                            app_nameStrRes + " ID：" + user.accountId

                        // The height and weight sections appear whenever the value is non-null,
                        // even if blank. Occupation, salary, education, hometown and sign also
                        // need non-blank text. This code only turns sections on; it never hides
                        // one.
                        user.heightDesc?.let { heightDesc ->
                            activity.findViewById<LinearLayout>(R.id.profile_user_height_section).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.profile_user_height).text =
                                heightDesc
                        }

                        user.weightDesc?.let { weightDesc ->
                            activity.findViewById<LinearLayout>(R.id.profile_user_weight_section).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.profile_user_weight).text =
                                weightDesc
                        }

                        user.occupation?.let { occupation ->
                            if (occupation.isNotBlank()) {
                                activity.findViewById<LinearLayout>(R.id.profile_user_occupation_section).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_user_occupation).text =
                                    occupation
                            }
                        }

                        user.monthlySalary?.let { monthlySalary ->
                            if (monthlySalary.isNotBlank()) {
                                activity.findViewById<LinearLayout>(R.id.profile_salary_section).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_salary).text =
                                    monthlySalary
                            }
                        }

                        user.education?.desc
                            ?.let { educationDesc ->
                                if (educationDesc.isNotBlank()) {
                                    activity.findViewById<LinearLayout>(R.id.profile_education_section).visibility =
                                        View.VISIBLE
                                    activity.findViewById<TextView>(R.id.profile_education).text =
                                        educationDesc
                                }
                            }

                        user.homeTownDesc?.let { homeTownDesc ->
                            if (homeTownDesc.isNotBlank()) {
                                activity.findViewById<LinearLayout>(R.id.profile_user_hometown_section).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_user_hometown).text =
                                    homeTownDesc
                            }
                        }

                        user.sign?.let { sign ->
                            if (sign.isNotBlank()) {
                                activity.findViewById<TextView>(R.id.profile_user_sign).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_user_sign_title).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.profile_user_sign).text =
                                    sign
                            }
                        }

                        // The like and call buttons appear only for users with an imId. The hit
                        // cache is looked up by that id, with an empty key when it is null.
                        if (user.imId != null) {
                            activity.findViewById<FancyButton>(R.id.button_hitting).visibility =
                                View.VISIBLE
                            activity.findViewById<FancyButton>(R.id.button_av_call).visibility =
                                View.VISIBLE
                            // A true entry switches the button to the dislike icon and text.
                            // Otherwise only the icon is reset to like, and the button text stays
                            // whatever it was.
                            if (HitEventCache.instance.hitData
                                    .optBoolean(user.imId ?: "")
                            ) {
                                activity.findViewById<FancyButton>(R.id.button_hitting)
                                    .setIconResource(R.drawable.ic_profile_dislike)
                                activity.findViewById<FancyButton>(R.id.button_hitting)
                                    .setText(activity.getString(R.string.dislike))
                            } else {
                                activity.findViewById<FancyButton>(R.id.button_hitting)
                                    .setIconResource(R.drawable.ic_profile_like)
                            }
                        } else {
                            activity.findViewById<FancyButton>(R.id.button_hitting).visibility =
                                View.GONE
                            activity.findViewById<FancyButton>(R.id.button_av_call).visibility =
                                View.GONE
                        }
                    }
                }
            }

            // Handles a task action. Every emission ends in finish(): on error, and otherwise
            // after an optional toast, even while isLoading is true.
            14 -> {
                val activity = target as TaskActionActivity
                val state = value as TaskActionViewState
                if (state.isLoading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                if (error != null) {
                    activity.finish()
                    ToastUtils.showShort(error.message)
                } else {
                    // SIGN_IN, TODAY_FINISH and UNKNOWN each show their own string. A null action
                    // or any other TaskAction finishes with no toast.
                    state.action?.let {
                        when (it) {
                            TaskAction.SIGN_IN -> ToastUtils.showShort(R.string.sign_in_success)
                            TaskAction.TODAY_FINISH -> ToastUtils.showShort(R.string.today_finish)
                            TaskAction.UNKNOWN -> ToastUtils.showShort(R.string.unknown_failure)
                            else -> {}
                        }
                    }
                    activity.finish()
                }
            }

            // Handles the coin history list. Refresh and load-more are both ended on every
            // emission, whichever one started the request.
            15 -> {
                val fragment = target as MyCoinHistoryFragment
                val state = value as MyCoinHistoryViewModel.ViewState
                fragment.dismissLoading()
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh()
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMore()
                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                }
                val sections = state.sections
                // A non-empty sections list replaces the adapter contents. An empty one marks no
                // more data. A null sections value leaves both the list and the footer state
                // unchanged.
                if (sections != null) {
                    if (sections.size > 0) {
                        (fragment.adapter.value as CoinHistoryAdapter).setList(sections)
                    } else {
                        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setNoMoreData(true)
                        if (state.reload) {
                            // A reload that finds nothing stops further load-more requests.
                            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(false)
                        }
                    }
                }
            }

            // Handles the coin home fragment. DailyRechargeLimitError is handled as in case 3, but
            // the chat opens from fragment.context and the fragment is not closed.
            16 -> {
                val fragment = target as MyCoinHomeFragment
                val state = value as MyCoinViewState
                fragment.dismissLoading()
                val error = state.error
                if (error != null) {
                    if (error is AppError.DailyRechargeLimitError) {
                        val context = fragment.context
                        UserSession.sessionFlag = true
                        NimUIKit.startP2PSession(context, "service_account")
                    } else {
                        ToastUtils.showShort(error.message)
                    }
                } else {
                    // The balance uses the coin label with 42f, the same call shape as the diamond
                    // amounts elsewhere.
                    state.coinSummary?.let {
                        fragment.requireView().findViewById<TextView>(R.id.tv_mycoin_balance).text =
                            AppConfig.formatAmount(
                                it.totalAmount,
                                fragment.getString(R.string.coin), 42f
                            )
                    }
                    // The charge list replaces the adapter data: clear first, then add the
                    // non-null items. For example, [a, null, b] becomes [a, b]. The footer is made
                    // visible whenever a list arrives, even an empty one.
                    state.chargeList?.let {
                        fragment.chargeAdapter.value.data.clear()
                        fragment.chargeAdapter.value.addData(it.filterNotNull())
                        fragment.footerView.value.visibility = View.VISIBLE
                    }
                }
            }

            // handleUnlockWechatState makes its own casts of target and value, under the same
            // matching rules as the inline cases.
            17 -> {
                handleUnlockWechatState(value)
            }

            else -> {
                // Any caseId outside 0 to 17 lands here. Only a Map value can flag a new-user
                // login; any other value counts as false. A Map must carry a Boolean under
                // "LoginNewUser" for the cast to succeed.
                val manager = target as LocationManager2
                val newUserLoginEvent =
                    if (value is Map<*, *>) value["LoginNewUser"] as Boolean else false
                // Three conditions must all hold: a new-user login, UserSession.gender MALE, and
                // remote config "kWelcomeCard" true. A null remote store compares unequal to true
                // and blocks the flag.
                if (newUserLoginEvent &&
                    UserSession.gender == Gender.MALE &&
                    RemoteConfig2.store?.getBoolean("kWelcomeCard", false) == true
                ) {
                    UserSession.store?.putBoolean("kShowNewUserPage", true)
                }
                // startLocationSync runs on every emission, whether or not the new-user flag was
                // written.
                manager.startLocationSync()
            }
        }
    }

    /**
     * Chooses how the unlock-wechat screen reacts. When affinityInfo is present, its
     * thresholdStatus selects the path and the error is read only inside ESTABLISHED. Without
     * affinityInfo only the error matters. A state with neither changes nothing beyond the loading
     * toggle.
     */
    private fun handleUnlockWechatState(value: Any?) {
        val activity = target as UnlockWechatActivity
        val state = value as UnLockWechatViewModel.UnlockWechatViewState
        if (state.loading) {
            activity.showLoading()
        } else {
            activity.dismissLoading()
        }

        val error = state.error
        val affinityInfo = state.affinityInfo
        if (affinityInfo != null) {
            when (affinityInfo.thresholdStatus) {
                ThresholdStatus.NONE -> {
                    // requestSource is compared with the string "2". That source shows the invite
                    // result with false; any other source goes through checkAffinityAndInvite with
                    // the same affinityInfo.
                    if (activity.requestSource == "2") {
                        activity.showInviteResult(inviteState = false)
                    } else {
                        activity.checkAffinityAndInvite(affinityInfo)
                    }
                }

                // A pending request gives female users an accept/refuse popup. Everyone else gets
                // showWaitingForReplyTip.
                ThresholdStatus.REQUESTED -> {
                    if (UserSession.gender == Gender.FEMALE) {
                        val refuseAct = UnlockAffinityAction(activity, affinityInfo)
                        val acceptAct = UpdateAffinityAction(activity, affinityInfo)
                        // The PopupInfo is built by hand: no dismissal by back or outside touch,
                        // and destroyed on dismiss. It is attached to the dialog before show() so
                        // the popup opens with these flags.
                        val popupConfig = PopupInfo()
                        popupConfig.isDismissOnBackPressed = false
                        popupConfig.isDismissOnTouchOutside = false
                        popupConfig.isDestroyOnDismiss = true
                        val content = activity.getString(R.string.unlock_wechat_confirm_content)
                        val cancelText = activity.getString(R.string.dismiss)
                        val confirmText = activity.getString(R.string.investigate)
                        // The cancel button refuses the invite (UnlockAffinityAction) and confirm
                        // accepts it (UpdateAffinityAction). Swapping the two listeners swaps the
                        // outcomes.
                        val confirmListener = com.lxj.xpopup.interfaces.OnConfirmListener { acceptAct() }
                        val cancelListener = com.lxj.xpopup.interfaces.OnCancelListener { refuseAct() }
                        val popupType = PopupPosition.Center
                        // The dialog inflates popup_confirm from the nertc UI R class. The title
                        // is empty, the hint is null and the cancel button stays visible.
                        val dialog = ConfirmPopupView(
                            activity,
                            com.netease.yunxin.nertc.ui.R.layout.popup_confirm
                        )
                        dialog.title = ""
                        dialog.content = content
                        dialog.hint = null
                        dialog.cancelText = cancelText
                        dialog.confirmText = confirmText
                        dialog.cancelListener = cancelListener
                        dialog.confirmListener = confirmListener
                        dialog.isHideCancel = false
                        dialog.popupInfo = popupConfig
                        dialog.show()
                    } else {
                        activity.showWaitingForReplyTip()
                    }
                }

                // With requestSource "2", the established case shows a positive invite result
                // whatever the error. Otherwise the error value picks among the remaining
                // branches.
                ThresholdStatus.ESTABLISHED -> {
                    val user = state.user
                    val wechatInfo = state.wechatInfo
                    if (activity.requestSource == "2") {
                        activity.showInviteResult(inviteState = true)
                    } else if (error == null) {
                        // finish() runs when user is null, and also when wechatInfo is null,
                        // because the inner let then yields null to the elvis operator. Male users
                        // see the safe-tip dialog wrapping ShowWechatAction; others get the wechat
                        // info dialog directly.
                        user?.let { userInfo ->
                            wechatInfo?.let { wechatInfoInfo ->
                                if (UserSession.gender == Gender.MALE) {
                                    activity.showSafeTipDialog(
                                        safeDesired = true,
                                        action = ShowWechatAction(
                                            activity,
                                            userInfo,
                                            wechatInfoInfo,
                                        ),
                                    )
                                } else {
                                    activity.showWechatInfoDialog(
                                        userInfo,
                                        wechatInfoInfo,
                                    )
                                }
                            }
                        } ?: activity.finish()
                    } else if (error == AppError.WeChatIdNotFoundError) {
                        activity.showRemindWechatDialog()
                    } else if (error == AppError.IntimacyTooLowError) {
                        // For female users, a custom notification with JSON id 4 goes to
                        // activity.imId before the tip. That id must be non-null here, because the
                        // double-bang throws otherwise. Other users reach the same tip through
                        // showSafeTipDialog with false.
                        if (UserSession.gender == Gender.FEMALE) {
                            val sessionId = activity.imId!!
                            val customNotification = CustomNotification()
                            customNotification.sessionId = sessionId
                            customNotification.sessionType = SessionTypeEnum.P2P
                            val config = CustomNotificationConfig()
                            config.enablePush = false
                            config.enableUnreadCount = false
                            customNotification.config = config
                            val obj = JSONObject()
                            obj.put("id", 4)
                            customNotification.content = obj.toString()
                            NIMClient.getService(MsgService::class.java)
                                .sendCustomNotification(customNotification)

                            activity.showUnlockReachedTip(affinityInfo)
                        } else {
                            activity.showSafeTipDialog(
                                false,
                                { activity.showUnlockReachedTip(affinityInfo) },
                            )
                        }
                    } else {
                        // Any other error closes the screen and shows its message as a long toast.
                        // finish() comes first, and the toast is not tied to the activity.
                        activity.finish()
                        ToastUtils.showLong(error.message)
                    }
                }

                else -> {}
            }
        } else if (error != null) {
            // Without affinityInfo, a missing WeChat id opens the remind dialog and keeps the
            // screen open. Every other error finishes and shows a long toast.
            if (error is AppError.WeChatIdNotFoundError) {
                activity.showRemindWechatDialog()
            } else {
                activity.finish()
                ToastUtils.showLong(error.message)
            }
        }
    }
}
