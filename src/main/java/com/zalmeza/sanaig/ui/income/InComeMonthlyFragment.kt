/*
 * Shows monthly income in a list with pull-to-refresh. The view model comes lazily from a provider
 * scoped to this fragment, and the adapter starts empty. onViewCreated attaches the adapter,
 * observes monthlyData and loads once, and each pull-down loads again.
 */
package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.income.adapter.InComeMonthlyAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InComeMonthlyFragment : Hilt_InComeMonthlyFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModelLazy: Lazy<InComeMonthlyViewModel> = lazy { ViewModelProvider(this).get(InComeMonthlyViewModel::class.java) }

    val adapterLazy: Lazy<InComeMonthlyAdapter> = lazy { InComeMonthlyAdapter(arrayListOf()) }

    override fun getLayoutId(): Int = R.layout.fragment_in_come_monthly


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marked as having no more data so the footer never asks for another page; only pull-down
        // reloads.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setNoMoreData(true)
        //绑定adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = adapterLazy.value
        }
        // Each state ends the refresh and replaces the whole list.
        viewModelLazy.value.monthlyData.observe(viewLifecycleOwner, ActivityResultObserver(4, this))

        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(OnRefreshListener {
            viewModelLazy.value.loadMonthlyData()
        })
        // This runs on every view creation, so returning from the back stack fetches again even
        // though monthlyData still holds the last state.
        viewModelLazy.value.loadMonthlyData()
    }
}
