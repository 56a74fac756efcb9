package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import com.zalmeza.sanaig.ui.income.adapter.InComeMonthlyAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Monthly income list. Pull-to-refresh reloads it.
 */
@AndroidEntryPoint
class InComeMonthlyFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: InComeMonthlyViewModel by viewModels()

    /**
     * Starts empty. Each emission replaces the whole list.
     */
    private val adapter by lazy { InComeMonthlyAdapter(mutableListOf()) }

    override fun getLayoutId(): Int = R.layout.fragment_in_come_monthly

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .OooOOo(true)
        //绑定adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@InComeMonthlyFragment.adapter
            this@InComeMonthlyFragment.adapter.OooOOO()

        }
        // A mutable copy is handed over, so the adapter never holds the state's own list.
        viewModel.monthlyData.observe(this) { state ->
            adapter.setNewInstance(state.monthlyData.toMutableList())
        }

        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).Ooooo0o = OnRefreshListener {
            // A pull reloads all months, not just the next page.
            viewModel.loadMonthlyData()
        }
        // Initial load when the view is created.
        viewModel.loadMonthlyData()
    }
}
