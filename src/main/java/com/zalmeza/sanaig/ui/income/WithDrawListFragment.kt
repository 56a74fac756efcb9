package com.zalmeza.sanaig.ui.income

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.adapter.WithDrawItemDecoration
import com.zalmeza.sanaig.ui.income.adapter.WithDrawListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import util.StringUtil

@AndroidEntryPoint
class WithDrawListFragment : Hilt_WithDrawListFragment() {

    private val viewModel: WithDrawListViewModel by viewModels()
    private val adapter by lazy { WithDrawListAdapter(ArrayList()) }
    private val titleTextView: TextView by lazy { requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView.findViewById(R.id.tv_nav_title) }
    var amount: String = "0.0"

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "amount" argument keeps the "0.0" default, which is then both displayed and
        // forwarded to the detail screen.
        arguments?.let {
            it.getString("amount")?.let { args ->
                amount = args
            }
        }


        requireView().findViewById<TextView>(R.id.tv_exchange_amount).text = StringUtil.formatAmount(amount, getString(R.string.diamond), 42f)

        titleTextView.text = getString(R.string.income_withdraw_title)

        val gridLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).addItemDecoration(WithDrawItemDecoration())
        adapter.prepare()
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).adapter = adapter

        requireView().findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                requireActivity().onBackPressed()
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // Position 0 sends "mobileNo" with flag "0" and the logo of list item 0. Every other
            // position sends "userName" with flag "1" and the logo of item 1. The logo is null
            // while the list has not loaded yet.
            when (position) {
                0 -> run {
                    bundle.putString(Constants.DEFAULT_KEY, "mobileNo")
                    bundle.putString(Constants.FLAG_KEY, "0")
                    bundle.putString("bankWalletLogo", viewModel.withDrawList.value?.list?.get(0)?.bankWalletLogo)
                }
                else -> run {
                    bundle.putString(Constants.DEFAULT_KEY, "userName")
                    bundle.putString(Constants.FLAG_KEY, "1")
                    bundle.putString("bankWalletLogo", viewModel.withDrawList.value?.list?.get(1)?.bankWalletLogo)
                }
            }
            // The amount received from the caller is forwarded unchanged.
            bundle.putString("amount", amount)
            findNavController().navigate(R.id.nav_withdrawDetailFragment, bundle)
        }

        // Bound to the view lifecycle, so states posted after the view is destroyed are not
        // delivered here.
        viewModel.withDrawList.observe(viewLifecycleOwner, Observer {
            if (it.isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
            // An error state also carries isLoading false, so loading is hidden before the toast
            // shows.
            if (it.error != null) {
                requireContext().showToast(getString(R.string.network_error_text))
            }
            it.list?.let { data ->
                adapter.setList(data)
            }
        })

        // withDrawList holds no value until the first post, so loading is shown here rather than
        // by the observer.
        showLoading()
        val model = viewModel
        // The request runs on the io scheduler and results go through postValue to reach the
        // main-thread observer. Disposal is tied to the view model, not the view, so a result can
        // still arrive after the view is gone.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { model.repository.getWithDrawList() }
            .to(AutoDispose.autoDisposable(model))
            .subscribe({
                model.withDrawList.postValue(WithDrawListViewState(isLoading = false, list = it))
            }, {
                model.withDrawList.postValue(WithDrawListViewState(isLoading = false, error = it))
            })

        // keep the screen out of screenshots and recordings
        if (UserSession.gender == Gender.FEMALE){
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onPause() {
        super.onPause()
        // only loads the tracker, no page event is sent
        AnalyticsTracker.tracker
    }

    override fun onResume() {
        super.onResume()
        // only loads the tracker, no page event is sent
        AnalyticsTracker.tracker
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
