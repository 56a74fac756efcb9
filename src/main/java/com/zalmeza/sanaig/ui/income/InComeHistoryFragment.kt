/*
 * Shows a list of income history records with pull-to-refresh and load-more, backed by
 * InComeHistoryViewModel. Results arrive through resultLiveData and reach the adapter through the
 * observer. onViewCreated resets the view model's paging state and starts the first load.
 */
package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback2.UiEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.income.adapter.InComeHistoryAdapter
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class InComeHistoryFragment : Hilt_InComeHistoryFragment() {

    val viewModelLazy = viewModels<InComeHistoryViewModel>()
    val adapterLazy = lazy { InComeHistoryAdapter() }

    override fun getLayoutId(): Int = 2131492981

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterLazy.value
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a fresh
        // observer is attached each time the view is recreated.
        viewModelLazy.value.resultLiveData.observe(viewLifecycleOwner,
            com.netease.nim.uikit.business.session.module.input.OooO0o_2(5, this))
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(UiEvent(15, this))
        refreshLayout.setOnLoadMoreListener(androidx.camera.core.impl.OooOO0_2(15, this))
        showLoading()
        // Start loading again from the first page.
        val value = viewModelLazy.value
        // The view model outlives the view, so these fields still hold earlier pages when the view
        // is recreated. Clearing items and setting cursor to 0 makes loadRecords request from the
        // start.
        value.reloadPending = true
        value.items.clear()
        value.cursor = 0L
        value.loadRecords()
    }

    companion object {

        const val NO_REQUEST_CODE = 0
    }
}
