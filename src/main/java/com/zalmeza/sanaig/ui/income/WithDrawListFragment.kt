/*
 * Shows the withdraw option list with the user's amount. onViewCreated reads the "amount" argument
 * and wires the title bar and a two-column grid. It starts observing the view model's LiveData and
 * then loads the list on an IO thread. The result, or the error, is posted into that same
 * LiveData, and the observer shows it.
 */
package com.zalmeza.sanaig.ui.income

import StringUtil.AppConfig
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.ui.income.adapter.WithDrawItemDecoration
import com.zalmeza.sanaig.ui.income.adapter.WithDrawListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class WithDrawListFragment : Hilt_WithDrawListFragment() {

    private val viewModel: WithDrawListViewModel by viewModels()
    /**
     * Starts with an empty list and is filled once the loaded state reaches the observer.
     */
    val adapter by lazy { WithDrawListAdapter(ArrayList()) }
    private val titleTextView: TextView by lazy { requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView.findViewById(R.id.tv_nav_title) }
    /**
     * Stays "0.0" unless the arguments carry a non-null "amount" string.
     */
    var amount: String = "0.0"

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            it.getString("amount")?.let { args ->
                amount = args
            }
        }


        requireView().findViewById<TextView>(R.id.tv_exchange_amount).text = AppConfig.formatAmount(amount, getString(R.string.diamond), 42f)

        titleTextView.text = getString(R.string.income_withdraw_title)

        // Two items per row. WithDrawItemDecoration adds the spacing between them.
        val gridLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).addItemDecoration(WithDrawItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.rc_withdraw).adapter = adapter

        requireView().findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                requireActivity().onBackPressed()
            }
        }

        // Tapping an item opens its withdraw detail (argument "info").
        adapter.setOnItemClickListener(androidx.camera.core.impl.o00O0O_2(25, this))

        // Bound to the view lifecycle, so states posted after the view is destroyed are not
        // delivered here. Each state hides loading, toasts an error and shows the list.
        viewModel.withDrawList.observe(viewLifecycleOwner, ResultObserver(2, this))

        // Loading is shown before the request, and the observer hides it when either result
        // arrives.
        showLoading()
        val model = viewModel
        // The request runs on Schedulers.io() and the subscription is tied to the view model
        // through AutoDispose. Results are sent with postValue because they arrive off the main
        // thread.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { model.repository.getWithDrawList() }
            .to(AutoDispose.autoDisposable(model))
            .subscribe({
                // Success posts a state with only the list set. Failure posts one with only the
                // error set.
                model.withDrawList.postValue(WithDrawListViewState(list = it))
            }, {
                model.withDrawList.postValue(WithDrawListViewState(error = it))
            })

        // keep the screen out of screenshots and recordings
        if (UserSession.gender == Gender.FEMALE){
            // The flag is set only for female users and applies to the host activity's window.
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
