package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.income.adapter.DiamondToCoinAdapter
import com.zalmeza.sanaig.ui.income.adapter.DiamondToCoinItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_exchange_coin.*
import rxscope.RxScope
import textutil.AmountSpans
import tracking.PageTracker

@AndroidEntryPoint
class DiamondToCoinFragment : Hilt_DiamondToCoinFragment() {

    override fun getLayoutId() = R.layout.fragment_exchange_coin

    private val adapter by lazy { DiamondToCoinAdapter(mutableListOf()) }

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    private val viewModel: DiamondToCoinViewModel by viewModels()

    private lateinit var amount : String

    override fun onPause() {
        super.onPause()
        // Reads the page tracker; the value is not used
        val tracker = PageTracker.instance
    }

    override fun onResume() {
        super.onResume()
        // Reads the page tracker; the value is not used
        val tracker = PageTracker.instance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "0.0" when there are no arguments or no "amount" key.
        amount = arguments?.getString("amount") ?: "0.0"
        tv_exchange_amount.text = AmountSpans.amountWithUnit(amount, getString(R.string.diamond), 42f)
        titleView.text = getString(R.string.exchange_hint)
        // Two columns, spaced by the item decoration.
        rc_diamond_coin.layoutManager = GridLayoutManager(context, 2)
        rc_diamond_coin.addItemDecoration(DiamondToCoinItemDecoration())
        // The adapter is reset before it is attached, so no stale items are drawn before the list
        // loads.
        adapter.resetData()
        rc_diamond_coin.adapter = adapter
        titleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) activity?.onBackPressed()
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.select(position)
        }
        // viewLifecycleOwner removes this observer with the view. Loading is hidden for both data
        // and error states.
        viewModel.coinList.observe(viewLifecycleOwner) {
            hideLoading()
            adapter.setList(it.data)
        }
        showLoading()
        // Starting from just(Unit) and subscribeOn(io) makes getDiamondToCoinList run inside
        // flatMap on an io thread, not on the main thread when the chain is built.
        val coinListObservable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { viewModel.coinUseCase.getDiamondToCoinList() }
        // Results are posted from the io thread, so postValue is needed. The subscription is
        // disposed with the view model.
        RxScope.autoDispose(viewModel).wrap(coinListObservable)
            .subscribe({ viewModel.coinList.postValue(DiamondToCoinViewState(data = it)) },
                { viewModel.coinList.postValue(DiamondToCoinViewState(error = it)) })
    }

}
