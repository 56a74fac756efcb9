/*
 * Routes several unrelated UI and Rx callbacks of the income, auth, charge, beauty-setting and
 * call-bill screens through one class. The integer code picks the branch, and the second argument
 * is the screen or view model that branch casts to and acts on. Adapter clicks either start a
 * diamond-to-coin conversion or open a withdrawal detail page, title-bar clicks close or navigate
 * pages, and a pull-to-refresh reloads monthly income. As an Rx Consumer it mostly posts error or
 * data states into view-model fields, and as an Rx Function it builds the follow-up request for
 * real-person auth or a call bill.
 */
package androidx.camera.core.impl

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callback2.UiEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener as OnAdapterItemClickListener
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.RequestCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnTriggerListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthActivity
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel
import com.zalmeza.sanaig.library.network.model.AuthResultReponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import io.reactivex.rxjava3.core.Single
import androidx.constraintlayout.core.state.OooO0OO_2
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayViewState
import com.zalmeza.sanaig.ui.income.BindWechatViewModel
import com.zalmeza.sanaig.ui.income.BindWechatViewState
import com.zalmeza.sanaig.ui.income.DiamondToCoinCallbacks
import com.zalmeza.sanaig.ui.income.DiamondToCoinFragment
import com.zalmeza.sanaig.ui.income.DiamondToCoinResultConsumer
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewState
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHistoryActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.InComeMonthlyFragment
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewState
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.income.WithDrawListFragment
import com.zalmeza.sanaig.ui.income.WithDrawListViewModel
import com.zalmeza.sanaig.ui.income.WithDrawListViewState
import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity
import com.zalmeza.sanaig.ui.setting.BeautyPermissionCallback
import kotlin.jvm.internal.Ref
import com.zalmeza.sanaig.utils.PayHelper
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable as RxObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.ActionHandler
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.ui.av.AVBillViewModel
import com.zalmeza.sanaig.ui.av.BillLoadCallback
import autodispose2.AutoDispose

// Shared callback object; OooO0oO selects which callback body runs against OooO0oo.
@Suppress("UNCHECKED_CAST")
class o00O0O_2(
    @JvmField val OooO0oO: Int,
    @JvmField val OooO0oo: Any?
) : Consumer<Any>,
    Function<Any, RxObservable<Any>>,
    OnAdapterItemClickListener,
    CommonTitleBar.OnTitleBarListener,
    OnTriggerListener {

    /**
     * The clicked row is read from the adapter's own data list by position. Code 22 treats that
     * list as coin items and every other code treats it as withdrawal records, so a mismatched
     * list fails at the cast.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val items = adapter.data
        when (OooO0oO) {
            22 -> {
                val fragment = OooO0oo as DiamondToCoinFragment
                val coinItem = items[position] as DiamondToCoinItem
                val viewModel = fragment.viewModel.value as DiamondToCoinViewModel
                // The item id enters the chain on the background scheduler, so the conversion
                // request in UiEvent(14) runs off the calling thread.
                val input = RxObservable.just(coinItem.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(UiEvent(14, viewModel))
                // Success and failure both go back to the same view model; the subscription is
                // wrapped by AutoDispose bound to that view model.
                input.to(AutoDispose.autoDisposable(viewModel))
                    .subscribe(DiamondToCoinCallbacks(viewModel), DiamondToCoinResultConsumer(viewModel, 1))
            }
            else -> {
                // Any code other than 22 lands here, so the target has to be a
                // WithDrawListFragment or the cast throws a ClassCastException.
                val fragment = OooO0oo as WithDrawListFragment
                val info = items[position] as WithDrawInfo
                val detailFragment = WithDrawDetailFragment()
                val bundle = Bundle()
                // The record reaches the detail fragment only as a Parcelable argument under the
                // key "info", not as a shared reference.
                bundle.putParcelable("info", info)
                detailFragment.arguments = bundle
                val rootActivity = fragment.activity
                // The is-check covers two cases, a host other than InComeActivity and a detached
                // fragment whose activity is null. In both cases the click does nothing.
                if (rootActivity is InComeActivity) {
                    rootActivity.showFragment(detailFragment, "WithDrawDetail", true)
                }
            }
        }
    }

    /**
     * The view and extra arguments are ignored, and only action values 2 and 3 have any effect.
     * For example, code 24 with action 3 opens the history page, and with action 2 it finishes the
     * host activity.
     */
    override fun onClicked(v: View?, action: Int, extra: String?) {
        when (OooO0oO) {
            15 -> {
                val activity = OooO0oo as RealPeopleAuthActivity
                if (action == 2) {
                    activity.finish()
                }
            }
            24 -> {
                val fragment = OooO0oo as InComeHomeFragment
                // Action 2 is handled in the else branch, so any action other than 2 or 3 falls
                // through without doing anything.
                if (action != 2) {
                    if (action == 3) {
                        val rootActivity = fragment.activity
                        if (rootActivity is InComeActivity) {
                            fragment.startActivity(Intent(rootActivity, InComeHistoryActivity::class.java))
                        }
                    }
                } else {
                    // When the fragment has no activity the safe call skips finish.
                    fragment.activity?.finish()
                }
            }
            else -> {
                // Codes other than 15 and 24 must carry a WithDrawDetailFragment. Action 2 then
                // calls the host's navigateBack rather than finish.
                val fragment = OooO0oo as WithDrawDetailFragment
                if (action == 2) {
                    val rootActivity = fragment.activity
                    if (rootActivity is InComeActivity) {
                        rootActivity.navigateBack()
                    }
                }
            }
        }
    }

    /**
     * The code is not checked here, so every instance registered as a refresh listener must target
     * an InComeMonthlyFragment. The refresh only asks the view model to load; accept with code 26
     * is the branch that posts a monthly list into that view model's monthlyData.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val fragmentViewModel = (OooO0oo as InComeMonthlyFragment).viewModelLazy.value as InComeMonthlyViewModel
        fragmentViewModel.loadMonthlyData()
    }

    /**
     * The emitted value differs by branch. It is a Throwable for codes 20, 21 and 23 and the
     * default, a Boolean for 22, a List for 26 and an AlipayResponse for 18, while code 13 ignores
     * it.
     */
    override fun accept(it: Any) {
        val target = OooO0oo
        when (OooO0oO) {
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as RequestCallback<Any?>?
                callback?.onSuccess(null)
            }
            18 -> {
                val activity = target as ChargePopupActivity
                val response = it as AlipayResponse
                val payUtils = PayHelper.instance
                // The task comes from a different class in another package that has the same
                // simple name. It takes the activity, the response, code 4 and the shared helper,
                // and it runs on a new plain thread so accept returns at once.
                val task = androidx.camera.core.o00O0O_2(activity, response, 4, payUtils)
                Thread(task).start()
            }
            20 -> {
                val vm = target as BindAlipayViewModel
                val err = it as Throwable
                // The failure is wrapped in the screen's state object and posted to bindResult.
                // Code 21 below does the same for the WeChat binding.
                vm.bindResult.postValue(BindAlipayViewState(err))
            }
            21 -> {
                val vm = target as BindWechatViewModel
                val err = it as Throwable
                vm.bindResult.postValue(BindWechatViewState(err))
            }
            22 -> {
                // The camera, audio and storage request's answer: when granted the local camera
                // preview starts in vv_local_user (onDestroy stops it); otherwise the page closes.
                // No tip pop-up is shown with this request, so the holder stays empty.
                val activity = target as BeautySettingActivity
                val callback = BeautyPermissionCallback(Ref.ObjectRef<BasePopupView?>(), activity)
                if (it as Boolean) {
                    callback.onGranted()
                } else {
                    callback.onDenied()
                }
            }
            23 -> {
                val vm = target as DiamondToCoinViewModel
                val err = it as Throwable
                vm.coinList.postValue(DiamondToCoinViewState(err))
            }
            26 -> {
                val vm = target as InComeMonthlyViewModel
                val list = it as List<*>
                // The list is posted as it is, with false and null in the first two places. An
                // empty list still posts a state.
                vm.monthlyData.postValue(InComeMonthlyViewState(false, null, list as List<Nothing>))
            }
            else -> {
                val vm = target as WithDrawListViewModel
                val err = it as Throwable
                vm.withDrawList.postValue(WithDrawListViewState(err))
            }
        }
    }

    /** Code 16: the uploaded selfie is compared with the profile photo (GET /v1/account/auth/real-people). */
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): RxObservable<Any> {
        val target = OooO0oo
        when (OooO0oO) {
            16 -> {
                // The upload's fileName becomes the photo id for the auth query.
                val vm = target as RealPeopleAuthViewModel
                val uploadRes = it as UploadResponse
                val photoId = uploadRes.fileName
                val provider = vm.userUseCase.api
                val request = provider.api.getRealPeopleAuthResult(photoId)
                // A failing query is replaced by the fallback built from OooO0OO_2(22) instead of
                // ending the stream with an error. The Single is then turned into an Observable to
                // match the Function's return type.
                return request.onErrorResumeNext(OooO0OO_2<Throwable, Single<AuthResultReponse>>(22)).toObservable() as RxObservable<Any>
            }
            17 -> {
                // POST /v1/av/{roomId}/bill: a bill not settled yet fails (ActionHandler 6), and a
                // failure posts its error state and ends the stream (BillLoadCallback).
                val vm = target as AVBillViewModel
                // The emitted value must be the session id String, and it is passed to getG2Bill
                // unchanged.
                val sessionId = it as String
                // The result of getG2Bill is then flat-mapped through ActionHandler(6) before the
                // error fallback is attached below.
                val bill = vm.imUseCase.getG2Bill(sessionId).flatMap(ActionHandler<G2Bill, RxObservable<G2Bill>>(6))
                return bill.onErrorResumeNext(BillLoadCallback<G2Bill>(vm)) as RxObservable<Any>
            }
            else -> throw IllegalStateException("no function for code $OooO0oO")
        }
    }
}
