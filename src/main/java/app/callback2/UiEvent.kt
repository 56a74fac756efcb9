package app.callback2

import action.Action
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.api.ApiRepository
import app.api.ResultRouter
import app.session.UserSession
import app.wechat.WxApiProvider
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoview.OnViewTapListener
import com.lxj.xpopup.core.BasePopupView
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.gift.GiftManager
import com.netease.nim.uikit.business.uinfo.UserAffinityCache
import com.netease.nimlib.d.b.h.k
import com.netease.nimlib.push.packet.b.c
import com.netease.nimlib.r.e
import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.nertc.usecase.IMUseCase
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.network.model.AlipayAuthReponse
import com.zalmeza.sanaig.library.network.model.AuthResultReponse
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel
import com.zalmeza.sanaig.ui.auth.TransContractActivity
import com.zalmeza.sanaig.ui.av.AVBillViewModel
import com.zalmeza.sanaig.ui.av.AVBillViewState
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewState
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHistoryFragment
import com.zalmeza.sanaig.ui.income.InComeHistoryViewModel
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.invite.InviteCodeViewState
import com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity
import com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel
import com.zalmeza.sanaig.ui.login.LoginHomeFragment
import com.zalmeza.sanaig.ui.login.ShowTopFragmentRunnable
import com.zalmeza.sanaig.ui.main.message.AffinityContactFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.message.MessageFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.ProfileViewModel
import com.zalmeza.sanaig.ui.main.profile.ProfileViewState
import com.zalmeza.sanaig.ui.main.task.TaskActionViewModel
import com.zalmeza.sanaig.ui.main.task.TaskActionViewState
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import com.zalmeza.sanaig.ui.main.task.TaskViewModel
import com.zalmeza.sanaig.ui.mycoin.CheckoutMethodHandler
import com.zalmeza.sanaig.ui.mycoin.MyCoinActivity
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragment
import com.zalmeza.sanaig.ui.mycoin.widget.RechargeDialog
import com.zalmeza.sanaig.ui.newuser.NewUserActivity
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel
import functions.ValueConsumer
import functions.ValueMapper
import functions.ValuePredicate
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import kotlin.jvm.internal.Ref
import listener.AdapterItemClickListener
import popup.Popups
import refresh.RefreshCallback
import router.Router

/** Shared callback implementation; [kind] selects which handler runs against [target]. */
class UiEvent(@JvmField val kind: Int, @JvmField val target: Any?) : ValuePredicate, OnItemClickListener, OnViewTapListener, ValueMapper, ValueConsumer, e.a, CommonTitleBar.OnTitleBarListener, RefreshCallback, Action, AdapterItemClickListener {
    override fun run() {
        val fragment = target as InComeHomeFragment
        // requireActivity throws IllegalStateException if the fragment is detached. Navigation
        // happens only under InComeActivity.
        val owner = fragment.requireActivity()
        if (owner is InComeActivity) {
            owner.navigateToRealNameAuth(false, fragment)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as MyCoinHomeFragment
        // Position must be inside adapter.data and the item must be a ChargeInfo, or this throws.
        val obj = adapter.data[position]
        val info = obj as ChargeInfo
        val data = Pair("virtual_value", info.totalAmount)
        // Price is sent as a Double under "value"; the total amount goes separately under
        // "virtual_value".
        val data2 = Pair("value", info.price.toDouble())
        val data3 = Pair("item_id", info.id)
        val data4 = Pair("item_name", info.title)
        // linkedMapOf keeps the four fields in insertion order. The same map goes to
        // CheckoutMethodHandler, so later events reuse these fields.
        val fields = linkedMapOf(data, data2, data3, data4)
        AnalyticsTracker.logEvent("show_checkout", fields)
        val builder = Popups.Builder(fragment.context)
        val host = fragment.requireActivity()
        val cb = CheckoutMethodHandler(fields, fragment, info)
        val dialog: BasePopupView = RechargeDialog(host, info, cb)
        builder.asCustom(dialog)
        dialog.OooOO0o()
    }

    override fun onItemClick(position: Int, media: LocalMedia?, view: View?) {
        PictureSelectorPreviewWeChatStyleActivity.OooOOOO(target as PictureSelectorPreviewWeChatStyleActivity, position, media, view)
    }

    override fun onViewTap(view: View?, f: Float, f2: Float) {
        PictureSimpleFragmentAdapter.OooO0OO(target as PictureSimpleFragmentAdapter, view, f, f2)
    }

    override fun onClicked(view: View?, state: Int, value: String?) {
        when (kind) {
            // For these three screens only state 2 finishes the activity; any other state is
            // ignored.
            8 -> {
                val activity = target as RealNameAuthActivity
                if (state == 2) activity.finish()
            }
            10 -> {
                val contractActivity = target as TransContractActivity
                if (state == 2) contractActivity.finish()
            }
            17 -> {
                val inviteCodeActivity = target as MyInviteCodeActivity
                if (state == 2) inviteCodeActivity.finish()
            }
            22 -> {
                val messageFragment = target as MessageFragment
                // State 1 may show the confirm dialog and state 3 opens the contact home route.
                // Other states are ignored.
                if (state != 1) {
                    if (state == 3) {
                        Router.getInstance()
                        Router.build("/app/contact/home").navigation()
                    }
                } else {
                    // The lookup result is held in a Ref so the confirm listener gets the same
                    // holder. The dialog appears only when the "Contact" child is a
                    // RecentContactsFragment; otherwise state 1 does nothing.
                    val ref = Ref.ObjectRef<Fragment?>()
                    ref.element = messageFragment.childFragmentManager.findFragmentByTag("Contact")
                    if (ref.element is RecentContactsFragment) {
                        val host = messageFragment.context
                        val registerTitle = messageFragment.getString(2131820559)
                        val registerMessage = messageFragment.getString(2131820825)
                        val registerPositiveButton = messageFragment.getString(2131820546)
                        val defaultNegativeButton = messageFragment.getString(2131820548)
                        val listener = androidx.camera.core.impl.OooOO0_2(28, ref)
                        Popups.Builder(host).asConfirm(registerTitle, registerMessage, registerPositiveButton, defaultNegativeButton, listener, ResultRouter(14), false).OooOO0o()
                    }
                }
            }
            26 -> {
                val historyFragment = target as MyCoinHistoryFragment
                if (state == 2) {
                    val host2 = historyFragment.activity
                    val activity2 = if (host2 is MyCoinActivity) host2 else null
                    if (activity2 != null) {
                        val manager = activity2.supportFragmentManager
                        manager.popBackStack()
                        // popBackStack only queues the pop, so the top-fragment update is posted
                        // to the main looper instead of running inline, where it would still see
                        // the old stack.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(ShowTopFragmentRunnable(manager, 1))
                    }
                }
            }
            else -> {
                // Every kind not listed above lands here, so any other target type fails this cast
                // with ClassCastException.
                val newUserActivity = target as NewUserActivity
                if (state == 3) {
                    AnalyticsTracker.logEvent("card_skip", null)
                    val store = UserSession.store
                    if (store != null) {
                        // Persisting false keeps the new-user page from showing again. With no
                        // store the flag is not saved, but the activity still finishes.
                        store.putBoolean("kShowNewUserPage", false)
                    }
                    newUserActivity.finish()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        // Kinds other than 15, 20 and 21 are treated as a TaskFragment.
        when (kind) {
            15 -> {
                val incomeHistoryFragment = target as InComeHistoryFragment
                val owner = incomeHistoryFragment.viewModelLazy.value as InComeHistoryViewModel
                // Pull-to-refresh restarts paging: the flag is set, cached items are dropped and
                // the cursor goes back to 0 before loading, so the first page replaces the old
                // list instead of being appended.
                owner.reloadPending = true
                owner.items.clear()
                owner.cursor = 0L
                owner.loadRecords()
            }
            20 -> {
                val affinityContactFragment = target as AffinityContactFragment
                affinityContactFragment.loadContacts()
            }
            21 -> {
                val favContactFragment = target as FavContactFragment
                favContactFragment.loadFavContacts()
            }
            else -> {
                val taskFragment = target as TaskFragment
                val viewModel = taskFragment.viewModelLazy.value as TaskViewModel
                viewModel.loadTasks()
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            4 -> {
                val manager = target as GiftManager
                val summary = value as CoinSummary
                GiftManager.OooO00o(manager, summary)
            }
            6 -> {
                val iMUseCase = target as IMUseCase
                val avList = value as List<*>
                IMUseCase.OooO00o(iMUseCase, avList)
            }
            7 -> {
                // A null callback drops the throwable silently.
                val callBack = target as RequestCallback<*>?
                val throwable = value as Throwable?
                if (callBack != null) callBack.onException(throwable)
            }
            9 -> {
                val viewModel = target as RealPeopleAuthViewModel
                val reponse = value as AuthResultReponse
                viewModel.resultLiveData.postValue(RealPeopleAuthViewModel.RealPeopleAuthViewState(null, reponse.passed, 1))
                val store = UserSession.store
                if (store != null) {
                    // The result is both posted to the view and stored under "kAuthRealPeople".
                    // The stored copy is skipped when there is no store.
                    store.OooO0o("kAuthRealPeople", reponse.passed)
                }
            }
            11 -> {
                val bViewModel = target as AVBillViewModel
                val bill = value as G2Bill
                val mutableLiveData = bViewModel.viewState.value as MutableLiveData<AVBillViewState>
                // postValue may be called from any thread. If several posts arrive before the main
                // thread runs, only the last one is delivered.
                mutableLiveData.postValue(AVBillViewState(false, null, bill, 2))
            }
            12 -> {
                val rechargeLimitViewModel = target as UnLockRechargeLimitViewModel
                rechargeLimitViewModel.uiState.postValue(UnLockRechargeLimitViewModel.UiState(2, null, false, true))
            }
            13 -> {
                val bindAlipayViewModel = target as BindAlipayViewModel
                val reponse = value as AlipayAuthReponse
                bindAlipayViewModel.bindResult.postValue(BindAlipayViewState(null, reponse, false, 5))
            }
            19 -> {
                val loginHomeFragment = target as LoginHomeFragment
                AnalyticsTracker.logEvent("login_click_wechat", null)
                // Without WeChat installed only a toast is shown and no auth request is sent.
                if (!WxApiProvider.getWxApi().isWXAppInstalled()) {
                    ToastUtils.OooO0O0(2131820886)
                } else {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // WeChat returns the state value unchanged in its auth response, so the
                    // receiver can match it to this request.
                    req.state = "demoapp"
                    WxApiProvider.getWxApi().sendReq(req)
                }
            }
            23 -> {
                val profileViewModel = target as ProfileViewModel
                val err = value as Throwable?
                (profileViewModel.statusLiveData.value as MutableLiveData<ProfileViewState>).postValue(ProfileViewState(false, err, null, 4))
            }
            else -> {
                val taskActionViewModel = target as TaskActionViewModel
                val err2 = value as Throwable?
                taskActionViewModel.viewState.postValue(TaskActionViewState(false, err2, null, 4))
            }
        }
    }

    override fun apply(value: Any?): Any? {
        // Kinds other than 3, 14 and 18 fall through to the NewUserViewModel branch.
        when (kind) {
            3 -> {
                val cache = target as UserAffinityCache
                val cacheKey = value as String
                return cache.getServerAffinity(cacheKey)
            }
            14 -> {
                val viewModel = target as DiamondToCoinViewModel
                val authId = value as String
                val useCase = viewModel.coinUseCase
                val repository = useCase.repository as ApiRepository
                val useRepository = repository.api.exchangeDiamonds(authId)
                val transform = androidx.constraintlayout.core.state.OooO0OO_2(23)
                return o0OO00O_2(useRepository, transform)
            }
            18 -> {
                val viewModel18 = target as MyInviteCodeViewModel
                val error = value as Throwable?
                viewModel18.resultLiveData.postValue(InviteCodeViewState(error, false, null, 4))
                // The error is consumed here: it is posted to the view as state 4 and a fixed
                // value is returned instead of rethrowing.
                return o0OOO0o_2.OooO0oO
            }
            else -> {
                val newUserViewModel = target as NewUserViewModel
                // Both coordinates must be set before this runs; a null latitude or longitude
                // throws NullPointerException here.
                val lat = newUserViewModel.latitude!!
                val lng = newUserViewModel.longitude!!
                val coinUseCase = newUserViewModel.useCase
                val repository9 = coinUseCase.api
                val locationMutate = repository9.api.updateLocation(lat, lng)
                val successMutate = ResultRouter(3)
                // The location call is wrapped twice, first with ResultRouter(3) and then with
                // ProfileActionHandler(6, ...), in that order.
                val mappedMutate = o0OO00O_2(locationMutate, successMutate)
                val errorMutate = ProfileActionHandler(6, newUserViewModel)
                return o0OO00O_2(mappedMutate, errorMutate)
            }
        }
    }

    /**
     * Matches only values equal to the captured target, so a filter built on this passes just that
     * one object.
     */
    override fun test(value: Any): Boolean {
        return value == target
    }

    override fun transform(value: Any?): Any? {
        return k.OooO00o(target as ArrayList<*>, value as c?)
    }
}
