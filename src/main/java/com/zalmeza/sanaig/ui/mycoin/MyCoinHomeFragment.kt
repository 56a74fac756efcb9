package com.zalmeza.sanaig.ui.mycoin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.CallbackRouter
import app.callback2.UiEvent
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.ui.mycoin.adapter.ReChargeAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class MyCoinHomeFragment : Hilt_MyCoinHomeFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Looked up lazily because the title bar only exists once the view has been created.
     */
    private val titleBar: CommonTitleBar
        get() = requireView().findViewById(R.id.titleBar)

    private val tvTitle: TextView by lazy {
        titleBar.getCenterCustomView().findViewById(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    val viewModel by viewModels<MyCoinViewModel>()

    val chargeAdapter: Lazy<ReChargeAdapter> = lazy { ReChargeAdapter(arrayListOf()) }

    /**
     * Inflated with rc_charge as parent only for layout params; passing false leaves attaching to
     * the adapter.
     */
    val footerView: Lazy<View> = lazy {
        LayoutInflater.from(requireContext()).inflate(
            R.layout.stub_empty_goods,
            requireView().findViewById<RecyclerView>(R.id.rc_charge),
            false
        )
    }

    override fun getLayoutId() = R.layout.fragment_my_coin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = getString(R.string.coin)
        view.findViewById<RecyclerView>(R.id.rc_charge).apply {
            adapter = chargeAdapter.value
            // The footer is added hidden; INVISIBLE keeps its space in the list.
            footerView.value.visibility = View.INVISIBLE
            chargeAdapter.value.addFooterView(footerView.value)
        }
        // Left button finishes, right text opens the coin history.
        titleBar.setListener(ProfileAudioEventHandler(2, this))
        // Both payment responses are forwarded while this view is alive, then disposed through the
        // fragment's scope provider: the Alipay order goes to Alipay's PayTask, the WeChat one to
        // WeChat Pay.
        AutoDispose.autoDisposable<com.zalmeza.sanaig.library.network.model.AlipayResponse>(viewLifeScopeProvider).apply(viewModel.alipayResultSubject)
            .subscribe(com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler(5, this))
        AutoDispose.autoDisposable<com.zalmeza.sanaig.library.network.model.WeChatPayResponse>(viewLifeScopeProvider).apply(viewModel.wechatResultSubject)
            .subscribe(ProfileActionHandler<WeChatPayResponse, Unit>(3))
        // Tapping a charge opens the checkout.
        chargeAdapter.value.setOnItemClickListener(UiEvent(27, this))
        viewModel.payState.observe(viewLifecycleOwner, DispatchingObserver(16, this))
        // The loading indicator is shown before the initial load starts.
        showLoading()
        // Initial load, bound to the view model's scope: skipped while a payment runs; the coin
        // balance and the charges become one state.
        val coinViewModel = viewModel
        val source = Observable.just(Unit).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val checked = source.filter(MyCoinActions<Unit, Unit>(coinViewModel, 0))
        // PayResultHandler branch 0 only sets isPaying to true.
        val loading = checked.doOnNext(PayResultHandler<Unit, Unit>(coinViewModel, 0))
            .flatMap(MyCoinLoadFunction<Unit, Observable<Pair<CoinSummary, List<*>>>>(coinViewModel, 0))
        val mapped = loading.map(CallbackRouter<Pair<CoinSummary, List<*>>, MyCoinViewState>(21))
        // MyCoinActions' accept clears isPaying again.
        val result = mapped.doOnNext(MyCoinActions<MyCoinViewState, Unit>(coinViewModel, 0))
        // Disposal follows the view model, not the view. Each state is posted to payState, which
        // the observer registered above renders.
        AutoDispose.autoDisposable<MyCoinViewState>(coinViewModel).apply(result).subscribe(PayResultHandler<MyCoinViewState, Unit>(coinViewModel, 1))
    }
}
