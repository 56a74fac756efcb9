package androidx.camera.core.impl

import app.ui.action.ActionDialogItemClickListener
import app.analytics.AnalyticsTracker
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import app.bill.item.BillItem
import app.bill.item.DateHeaderItem
import callbacks.ActionCallback
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.camera.CustomCameraView
import com.luck.picture.lib.camera.listener.ClickListener
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.helper.MessageHelper
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.m.j
import com.netease.nimlib.r.e
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.databinding.FragmentLoginBasicinfoBinding
import com.zalmeza.sanaig.im.ChargeResultCallback
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.BillInfo
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.auth.RealNameAuthViewModel
import com.zalmeza.sanaig.ui.auth.RealNameViewState
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel
import com.zalmeza.sanaig.ui.av.AVCallbackActivity
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.charge.UnlockLimitLoadAction
import com.zalmeza.sanaig.ui.charge.UnlockLimitResultHandler
import com.zalmeza.sanaig.ui.charge.UnlockRechargeActivity
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewState
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeHistoryViewModel
import com.zalmeza.sanaig.ui.income.InComeHistoryViewState
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import com.zalmeza.sanaig.ui.income.InComeMonthlyHandler
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewState
import com.zalmeza.sanaig.ui.income.WithDrawListViewModel
import com.zalmeza.sanaig.ui.invite.InviteCodeViewState
import com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.login.ShowTopFragmentRunnable
import com.zalmeza.sanaig.ui.main.MainActivity
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.feed.FeedViewModel
import com.zalmeza.sanaig.ui.main.feed.LocationPermissionCallback
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewState
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileViewModel
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import listeners.DialogActionListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.api.FileRepository
import app.session.UserSession
import app.call.ByteTableBuilder

/**
 * One class serves many callbacks; `kind` picks the branch, and `target` must have the type that
 * branch casts to, or the cast throws ClassCastException. Methods without a `when` ignore `kind`.
 */
class OooOO0_2(val kind: Int, val target: Any) :
    CallbackToFutureAdapter.Resolver<Any?>,
    OnQueryDataResultListener<Any?>,
    ClickListener,
    e.a,
    Consumer,
    DialogActionListener,
    Function,
    OnRefreshListener,
    Predicate,
    ActionCallback {

    /**
     * Handles kinds 11, 13 and 24; every other kind expects `target` to be a Ref.ObjectRef holding
     * a RecentContactsFragment.
     */
    override fun run() {
        when (kind) {
            11 -> {
                val act = target as AVCallbackActivity
                AnalyticsTracker.logEvent("av_click_callback", null)
                val userInfo = UserModel()
                userInfo.imAccid = act.imId
                NERTCVideoCallActivity.startCallOther(act, userInfo)
                // Finishes only after the call screen has been started, so this screen does not
                // stay behind it.
                act.finish()
            }
            13 -> {
                val act = target as UnlockRechargeActivity
                act.finishOnDismiss = false
                val viewModel = act.viewModelLazy.value as UnLockRechargeLimitViewModel
                val loadAction = UnlockLimitLoadAction(viewModel)
                val resultHandler = UnlockLimitResultHandler(viewModel)
                val message = MessageBuilder.createTextMessage(
                    "bnulm1",
                    SessionTypeEnum.P2P,
                    "确认。\n\n我已经完全理解并同意规则，确认我在平台的消费都属于自愿消费，消费决策本人完全自主负责。"
                )
                // Let the UI kit's provider fill in the push text and payload
                val customPushContentProvider = NimUIKitImpl.getCustomPushContentProvider()
                // With no provider registered, the message goes out without custom push content or
                // payload.
                if (customPushContentProvider != null) {
                    val pushContent = customPushContentProvider.getPushContent(message)
                    val pushPayload = customPushContentProvider.getPushPayload(message)
                    // Empty push content is skipped, so a blank string never replaces the default.
                    if (!TextUtils.isEmpty(pushContent)) {
                        message.setPushContent(pushContent)
                    }
                    if (pushPayload != null) {
                        message.setPushPayload(pushPayload)
                    }
                }
                NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                    .setCallback(ChargeResultCallback(message, loadAction, resultHandler))
                // Runs as soon as sendMessage returns, without waiting for ChargeResultCallback,
                // so the message is shown locally while the send is still pending.
                MessageHelper.getInstance().notifyAddMessage(message)
            }
            24 -> {
                val fragment = target as FeedFragment
                val permissionRequest = PermissionUtils.permission(*arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                permissionRequest.callback(LocationPermissionCallback(fragment))
                permissionRequest.request()
            }
            else -> {
                val ref = target as Ref.ObjectRef<*>
                (ref.element as RecentContactsFragment).clearLowAffinityContact()
            }
        }
    }

    override fun onBlackListItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val frag = target as BlackListFragment
        // `position` indexes the adapter's data directly; an out-of-range position throws.
        val userInfo = adapter.data[position] as NimUserInfo
        val dialog = CustomAlertDialog(frag.getActivity())
        dialog.setTitle(userInfo.name)
        dialog.addItem(
            "\u79fb\u51fa\u9ed1\u540d\u5355",
            ActionDialogItemClickListener(userInfo, position, frag, 1)
        )
        dialog.show()
    }

    fun onAlipayResult(result: Map<String, *>) {
        val act = target as RealNameAuthActivity
        // A missing status is null and falls through to the toast branch.
        val status = result.get("resultStatus") as String?
        if (TextUtils.equals(status, "9001")) {
            act.pendingSubmit = true
        } else if (TextUtils.equals(status, "9000")) {
            RealNameAuthActivity.startCertify(act)
        } else {
            ToastUtils.showShort(2131820883)
        }
    }

    override fun onRefresh(v: RefreshLayout) {
        val fragment = target as InComeHistoryFragment
        val vm = fragment.viewModelLazy.value as InComeHistoryViewModel
        // Cleared before loading because the kind 16 mapping copies vm.reloadPending into the
        // state it builds.
        vm.reloadPending = false
        vm.loadRecords()
    }

    override fun accept(t: Any?) {
        when (kind) {
            7 -> {
                val packet = target as CustomNotification
                val builder = t as NotificationCompat.Builder
                val nickname = UserInfoHelper.getUserName(packet.sessionId)
                builder.setContentText(
                    "\u7ec8\u4e8e\u5728\u7ebf\u4e86\uff0c\u8fd9\u4e48\u4e45\u6ca1\u804a\u5929\u5feb\u53bb\u6253\u4e2a\u62db\u547c\u5427\uff01"
                )
                builder.setContentTitle(nickname + " \u4e0a\u7ebf\u5566")
                builder.setSmallIcon(2131623943)
                // The notification is removed once tapped.
                builder.setAutoCancel(true)
                // Request code 0 is shared by every notification built here, so they all map to
                // the same PendingIntent for MainActivity.
                val intent = Intent(Utils.getApp(), MainActivity::class.java)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        Utils.getApp(),
                        0,
                        intent,
                        134217728
                    )
                )
            }
            9 -> {
                val vm = target as RealNameAuthViewModel
                vm.resultLiveData.postValue(RealNameViewState(t as Throwable, null, false, 6))
            }
            10 -> {
                val vm = target as RealPeopleAuthViewModel
                vm.resultLiveData.postValue(
                    RealPeopleAuthViewModel.RealPeopleAuthViewState(t as Throwable, false, 2)
                )
            }
            14 -> {
                val vm = target as BindAlipayViewModel
                vm.bindResult.postValue(BindAlipayViewState(t as Throwable, null, false, 6))
            }
            17 -> {
                val vm = target as InComeHomeViewModel
                val liveData = vm.state
                val state = InComeHomeViewModel.InComeHomeViewState(t as Throwable, null, null, 6)
                liveData.postValue(state)
            }
            19 -> {
                val vm = target as WithDrawDetailViewModel
                vm.postState(WithDrawDetailViewState(t as Throwable, null, false, 6))
            }
            21 -> {
                val vm = target as MyInviteCodeViewModel
                // Ignores `t` and always posts the same fixed state.
                vm.resultLiveData.postValue(InviteCodeViewState(null, true, null, 5))
            }
            22 -> {
                val fragment = target as BasicInfoFragment
                val input = t as CharSequence
                // Trimmed first, so whitespace-only input is stored as an empty string and fails
                // the isBlank check.
                val text = input.trim().toString()
                fragment.hometown = text
                // `binding!!` throws if the fragment's view binding is gone.
                if (!text.isBlank() && fragment.genderIndex == 2) {
                    (fragment.binding!! as FragmentLoginBasicinfoBinding).firstTextView
                        .setText("")
                }
            }
            23 -> {
                val activity = target as LoginActivity
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.popBackStack()
                // popBackStack only queues the pop; posting to the main looper runs the runnable
                // on a later main-thread turn instead of inline.
                Handler(Looper.getMainLooper()).post(
                    ShowTopFragmentRunnable(fragmentManager, 0)
                )
            }
            26 -> {
                val vm = target as AffinityContactViewModel
                vm.contacts.postValue(AffinityContactViewState(2, null, t as List<*>, false))
            }
            else -> {
                // Caches authRealName before posting; with null sessionPrefs the cache write is
                // skipped but the summary is still posted.
                val vm = target as ProfileViewModel
                val authSummary = t as AuthSummary
                val authRealName = authSummary.authRealName
                val session = UserSession.sessionPrefs
                session?.OooO0o("kAuthRealName", authRealName)
                vm.authSummary.postValue(authSummary)
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            12 -> {
                val vm = target as UnLockRechargeLimitViewModel
                val liveData = vm.uiState
                val state = UnLockRechargeLimitViewModel.UiState(
                    4,
                    t as Throwable,
                    false,
                    false
                )
                liveData.postValue(state)
                // The returned value comes from ObservableEmpty.INSTANCE, not from `t`.
                ObservableEmpty.INSTANCE
            }
            16 -> {
                val vm = target as InComeHistoryViewModel
                val list = t as List<BillInfo>
                // An empty page yields an empty list and leaves vm.items and vm.cursor unchanged.
                if (list.size == 0) {
                    InComeHistoryViewState(1, null, emptyList(), vm.reloadPending)
                } else {
                    val previousItems = vm.items
                    // Assumes vm.items holds only DateHeaderItem; any other last element makes
                    // this cast throw.
                    var lastHeader = previousItems.lastOrNull() as DateHeaderItem?
                    for (bill in list) {
                        val billItem = BillItem(bill)
                        val info = billItem.bill
                        val timestamp = info.timestamp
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
                        // Bills are only compared with the last header, so list order matters:
                        // 10:00 and 22:00 on one day share a header, but day A, day B, day A gives
                        // three headers.
                        if (sameDay) {
                            if (lastHeader != null) {
                                lastHeader.children?.add(billItem)
                            }
                        } else {
                            // The new header takes this bill's timestamp as its date.
                            val newHeader = DateHeaderItem(
                                ByteTableBuilder.arrayListOf(billItem),
                                info.timestamp
                            )
                            previousItems.add(newHeader)
                            lastHeader = newHeader
                        }
                        // Set after every bill, so it ends as the last bill's timestamp minus 1;
                        // e.g. 1700000000000 gives 1699999999999.
                        vm.cursor = bill.timestamp - 1L
                    }
                    // toList copies the item list, so later pages appended to vm.items do not
                    // change this state's list; header children are still shared.
                    InComeHistoryViewState(1, null, previousItems.toList(), vm.reloadPending)
                }
            }
            18 -> {
                val vm = target as InComeMonthlyViewModel
                val api = (vm.repository.params as FileRepository).api
                val endpoint = api.monthlyIncome()
                val errorMapper = androidx.constraintlayout.core.state.OooO0o_2(22)
                // Kind 18 wraps the endpoint twice, mapper first and InComeMonthlyHandler outside
                // it; the withdraw-list branch wraps once with no handler.
                val mappedEndpoint = ObservableOnErrorNext(endpoint, errorMapper)
                val handler = InComeMonthlyHandler(vm)
                ObservableOnErrorNext(mappedEndpoint, handler)
            }
            else -> {
                val vm = target as WithDrawListViewModel
                val api = (vm.repository.params as FileRepository).api
                val endpoint = api.withdrawList()
                val errorMapper = androidx.constraintlayout.core.state.OooO0O0_2(17)
                ObservableOnErrorNext(endpoint, errorMapper)
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            // Kind 0 expects a CameraRepository; every other kind a DeferrableSurface.
            0 -> CameraRepository.OooO00o(target as CameraRepository, completer)
            else -> DeferrableSurface.OooO0O0(target as DeferrableSurface, completer)
        }
    }

    override fun onClick() {
        CustomCameraView.OooO00o(target as CustomCameraView)
    }

    override fun onComplete(list: List<Any?>?, position: Int, isOriginal: Boolean) {
        PicturePreviewActivity.OooOOO(
            target as PicturePreviewActivity,
            list,
            position,
            isOriginal
        )
    }

    override fun test(t: Any?): Boolean {
        val vm = target as FeedViewModel
        // Ignores `t`; passes only while nothing is loading and both coordinates are set.
        return !vm.isLoading && vm.latitude != null && vm.longitude != null
    }

    override fun transform(item: Any?): Any? {
        when (kind) {
            4 -> {
                val list = target as List<*>
                return j.OooO00o(list, item as IMMessage)
            }
            5 -> {
                val set = target as Set<*>
                val key = item as String
                // Returns a Boolean; a null or non-String item makes the cast throw.
                return set.contains(key)
            }
            else -> {
                val pair = target as Pair<*, *>
                // Every kind other than 4 and 5 expects a Pair target and an IMMessage item.
                return com.netease.nimlib.session.j.OooO0O0(pair, item as IMMessage)
            }
        }
    }
}
