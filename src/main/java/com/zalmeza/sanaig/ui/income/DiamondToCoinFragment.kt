/*
 * Shows a diamond amount and the coin exchange options in a two-column grid. onViewCreated reads
 * the amount from the arguments, wires the title bar and item clicks, and observes the view
 * model's coinList through ResultObserver. It then starts the list request: an Rx chain passes
 * through DiamondToCoinCallbacks, and its success and error both go to DiamondToCoinResultConsumer
 * instances built with the same view model. The subscription is scoped to that view model.
 */
package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import android.widget.TextView
import StringUtil.AppConfig
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.autoDispose
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.ui.income.adapter.DiamondToCoinAdapter
import com.zalmeza.sanaig.ui.income.adapter.DiamondToCoinItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class DiamondToCoinFragment : Hilt_DiamondToCoinFragment() {

    override fun getLayoutId() = R.layout.fragment_exchange_coin

    /**
     * Starts with an empty list.
     */
    val adapter by lazy { DiamondToCoinAdapter(arrayListOf()) }

    /**
     * requireView throws if this is used before the view exists or after it is destroyed.
     */
    private val titleBar: CommonTitleBar
        get() = requireView().findViewById(R.id.titleBar)

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    val viewModel: Lazy<DiamondToCoinViewModel> = lazy { ViewModelProvider(this).get(DiamondToCoinViewModel::class.java) }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var amount : String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing "amount" key fall back to "0.0".
        amount = arguments?.getString("amount") ?: "0.0"
        requireView().findViewById<TextView>(R.id.tv_exchange_amount).text =
            AppConfig.formatAmount(amount, getString(R.string.diamond), 42f)
        titleView.text = getString(R.string.exchange_hint)
        val list = requireView().findViewById<RecyclerView>(R.id.rc_diamond_coin)
        list.layoutManager = GridLayoutManager(context, 2)
        list.addItemDecoration(DiamondToCoinItemDecoration())
        list.adapter = adapter
        // Only the left button is handled; other title bar actions are ignored.
        titleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) activity?.onBackPressed()
        }
        // Tapping an item exchanges it (POST exchange/diamond/{id}).
        adapter.setOnItemClickListener(androidx.camera.core.impl.o00O0O_2(22, this))
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed even if the fragment lives on.
        viewModel.value.coinList.observe(viewLifecycleOwner, ResultObserver(1, this))
        // Loading is shown before the request is subscribed below.
        showLoading()
        // Starting from just(Unit) and subscribeOn(io) makes the list request run inside flatMap
        // on an io thread, not on the main thread when the chain is built.
        val coinListObservable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap(DiamondToCoinCallbacks(viewModel.value))
        coinListObservable.autoDispose(viewModel.value)
            .subscribe(DiamondToCoinResultConsumer(viewModel.value, 0), DiamondToCoinResultConsumer(viewModel.value, 1))
    }

}
