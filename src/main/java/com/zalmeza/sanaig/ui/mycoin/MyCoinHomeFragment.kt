package com.zalmeza.sanaig.ui.mycoin

import analytics.EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.ProfileEventConsumer
import com.zalmeza.sanaig.ui.main.profile.audio.TitleBarClickListener
import com.zalmeza.sanaig.ui.mycoin.adapter.ReChargeAdapter
import dagger.hilt.android.AndroidEntryPoint
import data.CallbackRouter
import kotlinx.android.synthetic.main.fragment_my_coin.*
import listener.ItemClickListener
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose

@AndroidEntryPoint
class MyCoinHomeFragment : Hilt_MyCoinHomeFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Looked up lazily because the title bar only exists once the view has been created.
     */
    private val tvTitle: TextView by lazy {
        titleBar.getCenterCustomView().findViewById(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    val viewModel by viewModels<MyCoinViewModel>()

    private val chargeAdapter by lazy { ReChargeAdapter(arrayListOf()) }

    /**
     * Inflated with rc_charge as parent only for layout params; passing false leaves attaching to
     * the adapter.
     */
    private val footerView by lazy {
        LayoutInflater.from(requireContext()).inflate(
            R.layout.stub_empty_goods,
            rc_charge,
            false
        )
    }

    override fun getLayoutId() = R.layout.fragment_my_coin

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only makes sure the analytics logger is initialised.
        EventLogger
    }

    override fun onResume() {
        super.onResume()
        // Only makes sure the analytics logger is initialised.
        EventLogger
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = getString(R.string.coin)
        rc_charge.apply {
            adapter = chargeAdapter
            // The footer is added hidden; INVISIBLE keeps its space in the list.
            footerView.visibility = View.INVISIBLE
            chargeAdapter.addFooterView(footerView)
        }
        titleBar.setListener(TitleBarClickListener(2, this))
        // Both payment responses are forwarded while this view is alive, then disposed through the
        // fragment's scope provider.
        AutoDispose.autoDisposable(scopeProvider()).apply(viewModel.alipayResultSubject)
            .subscribe(ProfileEventConsumer(5, this))
        AutoDispose.autoDisposable(scopeProvider()).apply(viewModel.wechatResultSubject)
            .subscribe(ProfileActionHandler(3))
        chargeAdapter.setOnItemClickListener(ItemClickListener(27, this))
        viewModel.payState.observe(viewLifecycleOwner, DispatchingObserver(16, this))
        // The loading indicator is shown before the initial load starts.
        showLoading()
        // Initial load, bound to the view model's scope
        val coinViewModel = viewModel
        val source = Observable.just(Unit).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val checked = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
            source,
            MyCoinPaymentHandler(coinViewModel, 0)
        )
        // PayResultHandler branch 0 only sets isPaying to true.
        val loading = checked.doOnNext(PayResultHandler(coinViewModel, 0)).flatMap(MyCoinLoadFunction(coinViewModel, 0))
        val mapped = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(loading, CallbackRouter(21))
        val result = mapped.doOnNext(MyCoinPaymentHandler(coinViewModel, 1))
        // Disposal follows the view model, not the view. Each PayState is posted to payState,
        // which the observer registered above renders.
        AutoDispose.autoDisposable(coinViewModel).apply(result).subscribe(PayResultHandler(coinViewModel, 1))
    }
}
