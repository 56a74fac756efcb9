package androidx.camera.core.impl

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.OooO0OO_2
import androidx.constraintlayout.core.state.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.business.session.fragment.MessageFragment
import com.netease.nim.uikit.business.session.gift.GiftManager
import com.netease.nim.uikit.business.uinfo.UserOnlineCache
import com.netease.nimlib.c.b_2
import com.netease.nimlib.d.b.h.c
import com.netease.nimlib.d.c.g.a
import com.netease.nimlib.net.a.d.b
import com.netease.nimlib.r.e
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.netease.nimlib.sdk.msg.model.SessionAckInfo
import com.netease.yunxin.nertc.usecase.IMUseCase
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.library.model.DiamondToCoinItem
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthActivity
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel
import com.zalmeza.sanaig.ui.av.AVBillFunction
import com.zalmeza.sanaig.ui.av.AVBillViewModel
import com.zalmeza.sanaig.ui.charge.ChargePopupActivity
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel
import com.zalmeza.sanaig.ui.income.BindAlipayState
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel
import com.zalmeza.sanaig.ui.income.BindWechatState
import com.zalmeza.sanaig.ui.income.BindWechatViewModel
import com.zalmeza.sanaig.ui.income.DiamondToCoinFragment
import com.zalmeza.sanaig.ui.income.DiamondToCoinState
import com.zalmeza.sanaig.ui.income.DiamondToCoinSuccessConsumer
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHistoryActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.InComeMonthlyFragment
import com.zalmeza.sanaig.ui.income.InComeMonthlyState
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel
import com.zalmeza.sanaig.ui.income.IncomeConsumers
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.income.WithDrawListFragment
import com.zalmeza.sanaig.ui.income.WithDrawListState
import com.zalmeza.sanaig.ui.income.WithDrawListViewModel
import com.zalmeza.sanaig.utils.PayUtils
import event.Signal
import ext.Extensions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import future.ResultFuture
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import java.io.IOException
import com.chad.library.adapter.base.listener.OnItemClickListener
import mappers.ViewModelMapper
import okhttp3.ResponseBody
import okhttp3.RequestBody.Companion.toRequestBody
import provider.DataProvider
import provider.ResponseMapper
import provider.ResultFunction
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import trigger.OnTriggerListener

// Shared callback object; OooO0oO selects which callback body runs against OooO0oo.
class o00O0O_2(
    @JvmField val OooO0oO: Int,
    @JvmField val OooO0oo: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    Interpolator,
    OnQueryDataResultListener<Any?>,
    Consumer<Any?>,
    OnItemClickListener,
    Function<Any?, Any?>,
    b.a,
    e.a<Any?, Any?>,
    CommonTitleBar.OnTitleBarListener,
    OnRefreshListener,
    OnTriggerListener {

    /**
     * Only valid when OooO0oo is a MessageFragment.
     */
    override fun onTriggered() {
        MessageFragment.OooOO0O(OooO0oo as MessageFragment)
    }

    /**
     * Items are read from the adapter's list by position, so position must index that list. Code
     * 22 converts a diamond item; every other code opens a withdrawal detail.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val items = adapter.data
        when (OooO0oO) {
            22 -> {
                val fragment = OooO0oo as DiamondToCoinFragment
                val coinItem = items[position] as DiamondToCoinItem
                val viewModel = fragment.viewModel.value as DiamondToCoinViewModel
                // The item id enters the chain on the background scheduler, so the conversion
                // request in ViewModelMapper(14) runs off the calling thread.
                val input = Observable.just(coinItem.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ViewModelMapper(14, viewModel))
                // Success and failure both go back to the same view model; the subscription is
                // wrapped by AutoDispose bound to that view model.
                AutoDispose.autoDisposable(viewModel)
                    .apply(input)
                    .subscribe(DiamondToCoinSuccessConsumer(viewModel), IncomeConsumers(viewModel, 1))
            }
            else -> {
                val fragment = OooO0oo as WithDrawListFragment
                val info = items[position] as WithDrawInfo
                val detailFragment = WithDrawDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("info", info)
                detailFragment.arguments = bundle
                val rootActivity = fragment.activity
                // The detail page opens only when the host is InComeActivity; in any other host
                // the click does nothing.
                if (rootActivity is InComeActivity) {
                    rootActivity.showFragment(detailFragment, "WithDrawDetail", true)
                }
            }
        }
    }

    /**
     * Only action 2 and, for code 24, action 3 do anything; every other action is ignored.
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
                if (action != 2) {
                    // History opens only from an InComeActivity host.
                    if (action == 3) {
                        val rootActivity = fragment.activity
                        if (rootActivity is InComeActivity) {
                            fragment.startActivity(Intent(rootActivity, InComeHistoryActivity::class.java))
                        }
                    }
                } else {
                    // activity may be null once the fragment is detached, so finishing is skipped
                    // then.
                    fragment.activity?.finish()
                }
            }
            else -> {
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

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull to refresh reloads the monthly data; the result reaches the view model's
        // LiveData, not the refresh layout.
        val fragmentViewModel = (OooO0oo as InComeMonthlyFragment).viewModelLazy.value as InComeMonthlyViewModel
        fragmentViewModel.loadMonthlyData()
    }

    /**
     * In most branches the value is posted with postValue, which is allowed from background
     * threads; a LiveData then only keeps the newest of values posted before the main thread runs.
     */
    override fun accept(it: Any?) {
        val target = OooO0oo
        when (OooO0oO) {
            4 -> RecentContactsFragment.OooOOO0(target as RecentContactsFragment, it as Signal)
            7 -> UserOnlineCache.OooO0Oo(target as UserOnlineCache, it as Map<*, *>)
            12 -> IMUseCase.OooO0O0(target as IMUseCase, it as List<*>)
            // The incoming value is ignored; a null callback is skipped.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as RequestCallback<Any?>?
                callback?.onSuccess(null)
            }
            18 -> {
                val activity = target as ChargePopupActivity
                val response = it as AlipayResponse
                val payUtils = PayUtils
                val task = androidx.camera.core.o00O0O_2(activity, response, 4, payUtils)
                // The payment task runs on its own new thread, not on the thread that delivered
                // the response.
                Thread(task).start()
            }
            20 -> {
                val vm = target as BindAlipayViewModel
                val err = it as Throwable
                vm.bindResult.postValue(BindAlipayState(err))
            }
            21 -> {
                val vm = target as BindWechatViewModel
                val err = it as Throwable
                vm.bindResult.postValue(BindWechatState(err))
            }
            23 -> {
                val vm = target as DiamondToCoinViewModel
                val err = it as Throwable
                vm.coinList.postValue(DiamondToCoinState(err))
            }
            26 -> {
                val vm = target as InComeMonthlyViewModel
                val list = it as List<*>
                vm.monthlyData.postValue(InComeMonthlyState(2, null, list, false))
            }
            else -> {
                val vm = target as WithDrawListViewModel
                val err = it as Throwable
                vm.withDrawList.postValue(WithDrawListState(err))
            }
        }
    }

    /**
     * Codes 6, 14, 16 and 17 each have their own branch; any other code goes to the recharge-limit
     * unlock. Code 14 can throw IOException from reading the body.
     */
    @Throws(IOException::class)
    override fun apply(it: Any?): Any? {
        val target = OooO0oo
        when (OooO0oO) {
            6 -> return GiftManager.OooO0o0(target as GiftManager, it as Signal)
            14 -> {
                val photoRepo = target as DataProvider
                val responseBody = it as ResponseBody
                // Reads the whole body into memory and wraps it as the "image" upload part.
                val contentLength = responseBody.contentLength()
                // The body is copied into one byte array, which holds at most Int.MAX_VALUE bytes.
                if (contentLength > Int.MAX_VALUE) {
                    throw IOException("Cannot buffer entire body for content length: $contentLength")
                }
                // use closes the source even when reading throws.
                val bytes = responseBody.source().use { source -> source.readByteArray() }
                val length = bytes.size
                // -1 means the length is unknown, so the check is skipped. Example: a declared
                // 2048 with only 2000 bytes read throws here instead of uploading a short image.
                if (contentLength != -1L && contentLength != length.toLong()) {
                    throw IOException("Content-Length ($contentLength) and stream length ($length) disagree")
                }
                val byteCount = bytes.size
                val arraySize = bytes.size.toLong()
                val offset = 0L
                val count = byteCount.toLong()
                // With offset 0 and count equal to the array size this always passes; it keeps the
                // rule that the range is non-negative and inside the array.
                if ((offset or count) < 0L || offset > arraySize || arraySize - offset < count) {
                    throw ArrayIndexOutOfBoundsException()
                }
                // The full bytes are sent as the "image" part.
                return photoRepo.upload("image", bytes.toRequestBody(null, 0, byteCount))
            }
            16 -> {
                val vm = target as RealPeopleAuthViewModel
                val uploadRes = it as UploadResponse
                val photoId = uploadRes.photoId
                val provider = vm.userUseCase.api
                val request = provider.api.realPeopleAuth(photoId)
                return SingleResumeNext(request, OooO0OO_2(22)).toObservable()
            }
            17 -> {
                val vm = target as AVBillViewModel
                val sessionId = it as String
                val bill = vm.imUseCase.getG2Bill(sessionId).flatMap(ResponseMapper(6))
                val buffered = Extensions.buffer(bill, 10, false)
                return ObservableOnErrorNext(buffered, AVBillFunction(vm))
            }
            else -> {
                val vm = target as UnLockRechargeLimitViewModel
                val request = (vm.walletUseCase.provider as DataProvider).api.unlockRechargeLimit()
                val checked = ObservableOnErrorNext(request, ResultFunction(0))
                return ObservableOnErrorNext(checked, OooOO0_2(12, vm))
            }
        }
    }

    /**
     * Code 0 completes from a LiveDataObservable; every other code from a ResultFuture. OooO0oo
     * has to match the code or the cast throws.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (OooO0oO) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val liveDataObservable = OooO0oo as LiveDataObservable<Any?>
                return LiveDataObservable.OooO0Oo(liveDataObservable, completer)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val future = OooO0oo as ResultFuture<Any?>
                return Futures.OooO00o(future, completer)
            }
        }
    }

    /**
     * This method and the ones after it ignore OooO0oO; OooO0oo must have the type each one casts
     * to.
     */
    override fun getInterpolation(input: Float): Float {
        return Transition.OooO0o(OooO0oo as String, input)
    }

    override fun onComplete(list: MutableList<Any?>?, count: Int, traces: Boolean) {
        PicturePreviewActivity.OooOO0o(OooO0oo as PicturePreviewActivity, list, count, traces)
    }

    override fun onResponse(sid: String?, uid: Int, error: Throwable?) {
        b_2.OooO00o(OooO0oo as b_2, sid, uid, error)
    }

    /**
     * Codes 9 and 10 each have their own branch; any other code goes to the last branch.
     */
    override fun transform(it: Any?): Any? {
        val target = OooO0oo
        return when (OooO0oO) {
            9 -> c.OooO0O0(target as c, it as MsgDeleteSelfOption)
            10 -> a.OooO00o(target as a, it as Pair<*, *>)
            else -> com.netease.nimlib.m.b.OooO00o(target as com.netease.nimlib.m.b, it as SessionAckInfo)
        }
    }
}
