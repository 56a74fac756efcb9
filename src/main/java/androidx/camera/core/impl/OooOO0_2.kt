/*
 * Serves as several callbacks at once: RxJava Consumer, Function and Predicate, a pop-up confirm
 * listener, a load-more listener and a list long-click listener. The integer kind given at
 * construction picks the behaviour. Each branch casts target, and usually the callback's argument,
 * to the type it expects without checking, so a kind paired with the wrong target fails with a
 * ClassCastException only when the callback fires. Most branches turn a result or an error into a
 * view state posted to a view model's LiveData, and the rest start calls, dialogs, permission
 * requests or navigation. The class holds no mutable state of its own, so every change lands in
 * target.
 */
package androidx.camera.core.impl

import app.ui.action.ActionDialogItemClickListener
import app.analytics.AnalyticsTracker
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationCompat
import app.bill.item.BillItem
import app.bill.item.DateHeaderItem
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.im.ChargeResultCallback
import com.zalmeza.sanaig.ui.charge.UnlockLimitLoadAction
import com.zalmeza.sanaig.ui.charge.UnlockLimitResultHandler
import com.zalmeza.sanaig.ui.charge.UnlockRechargeActivity
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.BillInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel
import com.zalmeza.sanaig.ui.av.AVCallbackActivity
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewState
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeHistoryViewModel
import com.zalmeza.sanaig.ui.income.InComeHistoryViewState
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewState
import com.zalmeza.sanaig.ui.invite.InviteCodeViewState
import com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.login.ShowTopFragmentRunnable
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.feed.FeedViewModel
import com.zalmeza.sanaig.ui.main.feed.LocationPermissionCallback
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewState
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import java.util.Date
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.session.UserSession

/**
 * kind selects a branch only in onConfirm, accept and apply; onItemLongClick, OooO0OO, onLoadMore
 * and test ignore kind and always cast target to one fixed type.
 */
@Suppress("UNCHECKED_CAST")
class OooOO0_2(val kind: Int, val target: Any) :
    Consumer<Any>,
    OnConfirmListener,
    Function<Any, Any>,
    OnLoadMoreListener,
    Predicate<Any>,
    OnItemLongClickListener {

    /**
     * Handles kinds 11 and 24; other kinds do nothing.
     */
    override fun onConfirm() {
        // The when has no else branch, so any kind other than 11, 13 or 24 returns without doing
        // anything.
        when (kind) {
            11 -> {
                val act = target as AVCallbackActivity
                AnalyticsTracker.logEvent("av_click_callback", null)
                // Only imAccid is filled in on the UserModel, taken from the activity's imId.
                // finish() runs after startCallOther, so the call screen is launched before this
                // activity closes.
                val userInfo = UserModel()
                userInfo.imAccid = act.imId
                NERTCVideoCallActivity.startCallOther(act, userInfo)
                act.finish()
            }
            13 -> {
                // The unlock-recharge pop-up's confirm: the agreement is sent as a text message to
                // the service account "bnulm1"; once it is sent, the limit is lifted
                // (UnlockLimitLoadAction), a failed send reports a connection error.
                val act = target as UnlockRechargeActivity
                // Cleared before the asynchronous send below, whose outcome is handled later by
                // ChargeResultCallback rather than here.
                act.finishOnDismiss = false
                val viewModel = act.viewModelLazy.value
                val loadAction = UnlockLimitLoadAction(viewModel)
                val resultHandler = UnlockLimitResultHandler(viewModel)
                val message = MessageBuilder.createTextMessage(
                    "bnulm1",
                    SessionTypeEnum.P2P,
                    "确认。\n\n我已经完全理解并同意规则，确认我在平台的消费都属于自愿消费，消费决策本人完全自主负责。"
                )
                // sendMessage returns at once, and the callback attached to its returned future
                // receives the send result, together with the load action and the result handler
                // built above.
                NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                    .setCallback(ChargeResultCallback(message, loadAction, resultHandler))
            }
            24 -> {
                val fragment = target as FeedFragment
                // The callback is registered before request() is called so that the grant or
                // denial is routed to the fragment.
                val permissionRequest = PermissionUtils.permission(*arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                permissionRequest.callback(LocationPermissionCallback(fragment))
                permissionRequest.request()
            }
        }
    }

    /**
     * Reads the NimUserInfo at the pressed position, so the adapter's data must hold NimUserInfo
     * items. Shows a one-item dialog titled with the user's name, whose listener receives the
     * user, the position, the fragment and the value 1. Returning true marks the long click as
     * consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val frag = target as BlackListFragment
        val userInfo = adapter.data[position] as NimUserInfo
        val dialog = CustomAlertDialog(frag.getActivity())
        dialog.setTitle(userInfo.name)
        dialog.addItem(
            "\u79fb\u51fa\u9ed1\u540d\u5355",
            ActionDialogItemClickListener(userInfo, position, frag, 1)
        )
        dialog.show()
        return true
    }

    /**
     * Branches on the map's "resultStatus" string. "9001" only sets pendingSubmit, and "9000"
     * starts certification. Any other value, including a missing key, shows a toast, because
     * TextUtils.equals(null, "9001") is false.
     */
    fun OooO0OO(result: Map<String, *>) {
        val act = target as RealNameAuthActivity
        val status = result.get("resultStatus") as String?
        if (TextUtils.equals(status, "9001")) {
            act.pendingSubmit = true
        } else if (TextUtils.equals(status, "9000")) {
            RealNameAuthActivity.startCertify(act)
        } else {
            ToastUtils.showShort(2131820883)
        }
    }

    override fun onLoadMore(v: RefreshLayout) {
        val fragment = target as InComeHistoryFragment
        val vm = fragment.viewModelLazy.value
        // Cleared before loading, so the state that kind 16 of apply builds for this page carries
        // reloadPending = false.
        vm.reloadPending = false
        vm.loadRecords()
    }

    /**
     * The else branch takes every kind not listed, including kinds meant for other callbacks, and
     * treats target as a ProfileViewModel.
     */
    override fun accept(t: Any) {
        when (kind) {
            7 -> {
                // Here target is the received packet and t is the builder being filled in. The
                // title uses the display name looked up from the packet's sessionId.
                val packet = target as CustomNotification
                val builder = t as NotificationCompat.Builder
                val nickname = UserInfoHelper.getUserName(packet.sessionId)
                builder.setContentText(
                    "\u7ec8\u4e8e\u5728\u7ebf\u4e86\uff0c\u8fd9\u4e48\u4e45\u6ca1\u804a\u5929\u5feb\u53bb\u6253\u4e2a\u62db\u547c\u5427\uff01"
                )
                builder.setContentTitle(nickname + " \u4e0a\u7ebf\u5566")
                builder.setSmallIcon(2131623943)
                builder.setAutoCancel(true)
                // Every notification uses request code 0 and an equal Intent, so they all resolve
                // to the same PendingIntent.
                val intent = Intent(Utils.getApp(), MainActivity::class.java)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        Utils.getApp(),
                        0,
                        intent,
                        134217728 or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            10 -> {
                // Kinds 10, 14, 17 and 19 cast t to Throwable and post it as the error of a new
                // state. postValue lets them run off the main thread, although several posts made
                // before delivery collapse into the last one.
                val vm = target as RealPeopleAuthViewModel
                vm.resultLiveData.postValue(
                    RealPeopleAuthViewModel.RealPeopleAuthViewState(t as Throwable, false)
                )
            }
            14 -> {
                val vm = target as BindAlipayViewModel
                vm.bindResult.postValue(BindAlipayViewState(error = t as Throwable))
            }
            17 -> {
                val vm = target as InComeHomeViewModel
                val liveData = vm.state
                val state = InComeHomeViewModel.InComeHomeViewState(error = t as Throwable)
                liveData.postValue(state)
            }
            19 -> {
                val vm = target as WithDrawDetailViewModel
                vm.postState(WithDrawDetailViewState(error = t as Throwable))
            }
            21 -> {
                val vm = target as MyInviteCodeViewModel
                // t is ignored, and only a loading state is posted.
                vm.resultLiveData.postValue(InviteCodeViewState(loading = true))
            }
            22 -> {
                val fragment = target as BasicInfoFragment
                val input = t as CharSequence
                // Trimming turns "  abc " into "abc", and whitespace-only input into "", which
                // skips the clearing below. binding!! throws if binding is null, so this branch
                // must run while the view exists.
                val text = input.trim().toString()
                fragment.hometown = text
                if (!text.isBlank() && fragment.genderIndex == 2) {
                    fragment.binding!!.firstTextView
                        .setText("")
                }
            }
            23 -> {
                val activity = target as LoginActivity
                val fragmentManager = activity.supportFragmentManager
                // popBackStack only queues the pop. Posting the runnable to the main looper lets
                // it run after the queued pop has been processed.
                fragmentManager.popBackStack()
                Handler(Looper.getMainLooper()).post(
                    ShowTopFragmentRunnable(fragmentManager, 0)
                )
            }
            26 -> {
                val vm = target as AffinityContactViewModel
                vm.contacts.postValue(AffinityContactViewState(false, userList = t as List<User>))
            }
            else -> {
                val vm = target as ProfileViewModel
                val authSummary = t as AuthSummary
                val authRealName = authSummary.realNameAuth
                val session = UserSession.store
                // The safe call skips persisting when the store is null, but the summary is still
                // posted.
                session?.encode("kAuthRealName", authRealName)
                vm.authSummary.postValue(authSummary)
            }
        }
    }

    override fun apply(t: Any): Any {
        // Only kinds 12 and 16 have a function, and any other kind throws.
        return when (kind) {
            12 -> {
                val vm = target as UnLockRechargeLimitViewModel
                val liveData = vm.uiState
                val state = UnLockRechargeLimitViewModel.UiState(
                    false,
                    t as Throwable
                )
                liveData.postValue(state)
                // The returned value is an empty Observable, not `t`.
                Observable.empty<Any>()
            }
            16 -> {
                val vm = target as InComeHistoryViewModel
                val list = t as List<BillInfo>
                // An empty page yields a state with an empty list rather than the items already
                // loaded, and it leaves cursor unchanged.
                if (list.size == 0) {
                    InComeHistoryViewState(null, emptyList(), vm.reloadPending)
                } else {
                    // vm.items is extended in place, and each bill joins the last header when it
                    // falls on the same calendar day. For example, bills at 10:00 and 18:00 on one
                    // day and one on the next day give one header holding two children plus a new
                    // header. The last item must be a DateHeaderItem, or the cast fails.
                    val previousItems = vm.items
                    var lastHeader = previousItems.lastOrNull() as DateHeaderItem?
                    for (bill in list) {
                        val billItem = BillItem(bill)
                        val info = billItem.billInfo
                        val timestamp = info.timestamp
                        // With no header yet, the bill is compared against the epoch date, so for
                        // any later bill sameDay is false and a new header is started.
                        val headerTimestamp =
                            if (lastHeader != null) lastHeader.date else 0L
                        val cal1 = Calendar.getInstance()
                        cal1.time = Date(timestamp)
                        val cal2 = Calendar.getInstance()
                        cal2.time = Date(headerTimestamp)
                        // Same year, era and day of year as the current header
                        val sameDay = cal1.get(1) == cal2.get(1) &&
                            cal1.get(0) == cal2.get(0) &&
                            cal1.get(6) == cal2.get(6)
                        if (sameDay) {
                            if (lastHeader != null) {
                                lastHeader.children?.add(billItem)
                            }
                        } else {
                            // The new header starts with this bill as its only child and takes the
                            // bill's timestamp as its date. Later bills in the loop are compared
                            // against it.
                            val newHeader = DateHeaderItem(
                                arrayListOf<BaseNode>(billItem),
                                info.timestamp
                            )
                            previousItems.add(newHeader)
                            lastHeader = newHeader
                        }
                        // After the loop this holds one less than the last bill's timestamp, so a
                        // last bill at 1000 leaves cursor at 999.
                        vm.cursor = bill.timestamp - 1L
                    }
                    // toList copies the list, so later pages appended to vm.items do not change
                    // this state's list, although the header objects themselves are shared.
                    InComeHistoryViewState(null, previousItems.toList() as List<DateHeaderItem?>, vm.reloadPending)
                }
            }
            else -> throw IllegalStateException("no function for kind $kind")
        }
    }

    override fun test(t: Any): Boolean {
        val vm = target as FeedViewModel
        // Passes only when no load is running and both coordinates are set, so a set latitude with
        // a null longitude gives false.
        return !vm.isLoading && vm.latitude != null && vm.longitude != null
    }

}
