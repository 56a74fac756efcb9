/*
 * Shows the coin bill history in a list with pull-to-refresh and load-more. Views are looked up by
 * id and kept in viewCache until the view is destroyed. onViewCreated wires the title bar, list
 * and refresh listeners, and observes the view model's state. It then resets the paging state and
 * starts the first load.
 */
package com.zalmeza.sanaig.ui.mycoin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callback2.UiEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.mycoin.adapter.CoinHistoryAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyCoinHistoryFragment : Hilt_MyCoinHistoryFragment() {

    companion object {
        const val pageStart: Int = 0
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so paging state outlives
     * view recreation.
     */
    val viewModel: Lazy<MyCoinHistoryViewModel> = lazy { ViewModelProvider(this).get(MyCoinHistoryViewModel::class.java) }

    val adapter: Lazy<CoinHistoryAdapter> = lazy { CoinHistoryAdapter() }

    /**
     * The title TextView sits inside the title bar's custom centre view rather than directly in
     * the layout.
     */
    private val titleView: TextView by lazy {
        findCachedView<CommonTitleBar>(R.id.titleBar)!!.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_mycoin_history

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns null when there is no view yet or the id is absent; a miss is not cached, so a later
     * call looks again. The cast is unchecked, so a wrong T only fails where the result is used.
     */
    fun <T : View> findCachedView(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById<View>(resId)
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view, so clearing the cache makes the next view
        // look them up afresh.
        clearCache()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = getString(R.string.coin_history)

        findCachedView<RecyclerView>(R.id.recyclerView)!!.adapter = adapter.value

        findCachedView<CommonTitleBar>(R.id.titleBar)!!.setListener(UiEvent(26, this@MyCoinHistoryFragment))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment lives on.
        viewModel.value.viewState.observe(viewLifecycleOwner, DispatchingObserver(15, this@MyCoinHistoryFragment))
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(ProfileActionHandler(4, this@MyCoinHistoryFragment))
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(InviteCallbackDispatcher<Any, Any>(10, this@MyCoinHistoryFragment))
        showLoading()
        val model = viewModel.value
        // Setting reload, clearing sections and resetting page to 0 before the call makes the
        // first request start from an empty list.
        model.reload = true
        model.sections.clear()
        model.page = 0L
        model.loadHistory()
    }
}
