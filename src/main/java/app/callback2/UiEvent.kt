/*
 * Bundles many unrelated callbacks into one class: the integer kind picks a branch and target is
 * cast to the object that branch works on. Each interface method is called by its own library,
 * whether for title-bar clicks, pull-to-refresh, list item clicks, RxJava consumers, flat-map
 * functions, actions or predicates. A kind/target pairing that does not match fails with a
 * ClassCastException at the cast inside the callback, not when the object is built. run,
 * onItemClick and test never read kind, while the other methods switch on it and send every
 * unlisted kind to their else branch.
 */
package app.callback2

import io.reactivex.rxjava3.functions.Action
import android.os.Handler
import android.os.Looper
import android.view.View
import app.analytics.AnalyticsTracker
import app.api.ResultRouter
import app.session.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.RequestCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.library.model.ChargeInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.network.model.AlipayAuthReponse
import com.zalmeza.sanaig.library.network.model.FeedResponse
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
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.invite.InviteCodeViewState
import com.zalmeza.sanaig.ui.invite.MyInviteCodeActivity
import com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel
import com.zalmeza.sanaig.ui.login.ShowTopFragmentRunnable
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.task.TaskActionViewModel
import com.zalmeza.sanaig.ui.main.task.TaskActionViewState
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import com.zalmeza.sanaig.ui.mycoin.CheckoutMethodHandler
import com.zalmeza.sanaig.ui.mycoin.MyCoinActivity
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragment
import com.zalmeza.sanaig.ui.mycoin.widget.RechargeDialog
import com.zalmeza.sanaig.ui.newuser.NewUserActivity
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import com.lxj.xpopup.XPopup as Popups
import com.alibaba.android.arouter.launcher.ARouter

/** Shared callback implementation; [kind] selects which handler runs against [target]. */
@Suppress("UNCHECKED_CAST")
class UiEvent(@JvmField val kind: Int, @JvmField val target: Any?) : Predicate<Any>, Function<Any, Observable<Any>>, Consumer<Any>, CommonTitleBar.OnTitleBarListener, OnRefreshListener, Action, OnItemClickListener {
    /**
     * RxJava Action: whatever kind is, target is cast to InComeHomeFragment. Real-name auth opens,
     * with false and the fragment, only when the host activity is an InComeActivity; otherwise
     * nothing happens. requireActivity throws if the fragment is detached.
     */
    override fun run() {
        val fragment = target as InComeHomeFragment
        val owner = fragment.requireActivity()
        if (owner is InComeActivity) {
            owner.navigateToRealNameAuth(false, fragment)
        }
    }

    /**
     * Treats target as MyCoinHomeFragment whatever kind is. The clicked adapter row must be a
     * ChargeInfo, or the cast throws before anything is logged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as MyCoinHomeFragment
        val obj = adapter.data[position]
        val info = obj as ChargeInfo
        val data = Pair("virtual_value", info.totalAmount)
        val data2 = Pair("value", info.price.toDouble())
        val data3 = Pair("item_id", info.id)
        val data4 = Pair("item_name", info.title)
        // linkedMapOf keeps insertion order: virtual_value, value, item_id, then item_name. The
        // same map instance is logged here and passed to CheckoutMethodHandler, so the dialog
        // callback receives these exact fields.
        val fields = linkedMapOf(data, data2, data3, data4)
        AnalyticsTracker.logEvent("show_checkout", fields)
        val builder = Popups.Builder(fragment.context)
        val host = fragment.requireActivity()
        val cb = CheckoutMethodHandler(fields, fragment, info)
        val dialog: BasePopupView = RechargeDialog(host, info, cb)
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Kinds 8, 10 and 17 finish their activity only when state is 2, and kind 26 also reacts only
     * to 2. Every other kind is taken as NewUserActivity and reacts only to state 3, so other
     * states are ignored in every branch.
     */
    override fun onClicked(view: View?, state: Int, value: String?) {
        when (kind) {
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
            26 -> {
                val historyFragment = target as MyCoinHistoryFragment
                if (state == 2) {
                    val host2 = historyFragment.activity
                    // activity may be null once the fragment is detached. A null host or one that
                    // is not a MyCoinActivity skips the back-stack work without any error.
                    val activity2 = if (host2 is MyCoinActivity) host2 else null
                    if (activity2 != null) {
                        val manager = activity2.supportFragmentManager
                        manager.popBackStack()
                        // popBackStack only enqueues its transaction. Posting to the main looper
                        // runs ShowTopFragmentRunnable on a later main-thread turn rather than
                        // inside this click.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(ShowTopFragmentRunnable(manager, 1))
                    }
                }
            }
            else -> {
                val newUserActivity = target as NewUserActivity
                if (state == 3) {
                    AnalyticsTracker.logEvent("card_skip", null)
                    // With no session store the skip flag is not saved, but the event is still
                    // logged and the activity still finishes.
                    val store = UserSession.store
                    if (store != null) {
                        store.putBoolean("kShowNewUserPage", false)
                    }
                    newUserActivity.finish()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kinds other than 15 and 21 are treated as a TaskFragment.
        when (kind) {
            15 -> {
                val incomeHistoryFragment = target as InComeHistoryFragment
                // Reading viewModelLazy.value creates the view model if it does not exist yet.
                val owner = incomeHistoryFragment.viewModelLazy.value
                // Reset happens before loadRecords: the pending flag is set, the list is emptied
                // and the cursor goes back to 0. The reload then starts from cursor 0 on an empty
                // list instead of appending after the old position.
                owner.reloadPending = true
                owner.items.clear()
                owner.cursor = 0L
                owner.loadRecords()
            }
            21 -> {
                val favContactFragment = target as FavContactFragment
                favContactFragment.loadFavContacts()
            }
            else -> {
                val taskFragment = target as TaskFragment
                val viewModel = taskFragment.viewModel
                viewModel.loadTasks()
            }
        }
    }

    /**
     * RxJava Consumer. What value holds depends on kind: a Throwable for 7 and for the else
     * branch, a response or bill for 9, 11 and 13. Kind 12 never reads value.
     */
    override fun accept(value: Any) {
        when (kind) {
            7 -> {
                // A null callback is allowed here; the error is then dropped.
                val callBack = target as RequestCallback<*>?
                val throwable = value as Throwable
                if (callBack != null) callBack.onException(throwable)
            }
            9 -> {
                val viewModel = target as RealPeopleAuthViewModel
                val reponse = value as AuthResultReponse
                // passed is both posted for the UI and written under kAuthRealPeople. The write is
                // skipped when there is no session store.
                viewModel.resultLiveData.postValue(RealPeopleAuthViewModel.RealPeopleAuthViewState(null, reponse.passed))
                val store = UserSession.store
                if (store != null) {
                    store.encode("kAuthRealPeople", reponse.passed)
                }
            }
            11 -> {
                val bViewModel = target as AVBillViewModel
                val bill = value as G2Bill
                val mutableLiveData = bViewModel.viewState
                mutableLiveData.postValue(AVBillViewState(false, bill = bill))
            }
            12 -> {
                val rechargeLimitViewModel = target as UnLockRechargeLimitViewModel
                // Ignores value and posts a state with false and finish set to true.
                rechargeLimitViewModel.uiState.postValue(UnLockRechargeLimitViewModel.UiState(false, finish = true))
            }
            13 -> {
                val bindAlipayViewModel = target as BindAlipayViewModel
                val reponse = value as AlipayAuthReponse
                bindAlipayViewModel.bindResult.postValue(BindAlipayViewState(authInfo = reponse))
            }
            else -> {
                val taskActionViewModel = target as TaskActionViewModel
                // The nullable cast lets a null value through, which posts a state with no error.
                val err2 = value as Throwable?
                taskActionViewModel.viewState.postValue(TaskActionViewState(false, err2))
            }
        }
    }

    /**
     * Flat-map style Function that returns the Observable the chain continues with. For kind 18
     * the incoming value is an error, not data.
     */
    override fun apply(value: Any): Observable<Any> {
        // Kinds other than 14 and 18 fall through to the NewUserViewModel branch.
        when (kind) {
            14 -> {
                val viewModel = target as DiamondToCoinViewModel
                val authId = value as String
                val useCase = viewModel.coinUseCase
                // value is passed to exchangeDiamond as the id. Any failure of that stream goes to
                // the transform given to ObservableOnErrorNext, which supplies the replacement
                // Observable.
                val useRepository = useCase.api.exchangeDiamond(authId)
                val transform = androidx.constraintlayout.core.state.OooO0OO_2<Throwable, Observable<CoinSummary>>(23)
                return ObservableOnErrorNext(useRepository, transform) as Observable<Any>
            }
            18 -> {
                val viewModel18 = target as MyInviteCodeViewModel
                val error = value as Throwable?
                viewModel18.resultLiveData.postValue(InviteCodeViewState(error = error))
                // Kind 18 reports the error through LiveData and returns an empty Observable, so
                // this step completes without emitting anything.
                return Observable.empty()
            }
            else -> {
                val newUserViewModel = target as NewUserViewModel
                // Both coordinates use !!. If latitude or longitude is still unset, the
                // NullPointerException is thrown inside the mapper, and RxJava delivers it as
                // onError.
                val lat = newUserViewModel.latitude!!
                val lng = newUserViewModel.longitude!!
                val coinUseCase = newUserViewModel.useCase
                val repository9 = coinUseCase.api
                val locationMutate = repository9.api.getFeedCard(lat, lng)
                val successMutate = ResultRouter<Throwable, Observable<FeedResponse>>(3)
                // The inner ObservableOnErrorNext handles errors from getFeedCard first, using
                // ResultRouter(3).
                val mappedMutate = ObservableOnErrorNext(locationMutate, successMutate)
                val errorMutate = ProfileActionHandler(6, newUserViewModel)
                // The outer layer with ProfileActionHandler, bound to the view model, sees only
                // errors that get past the inner layer. The result is cast to Observable<Any> to
                // match the interface.
                return ObservableOnErrorNext(mappedMutate, errorMutate as Function<in Throwable, out Observable<FeedResponse>>) as Observable<Any>
            }
        }
    }

    /**
     * RxJava Predicate that passes a value only when it equals target. value is non-null, so a
     * null target never matches.
     */
    override fun test(value: Any): Boolean {
        return value == target
    }

}
