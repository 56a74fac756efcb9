package com.zalmeza.sanaig.ui.mycoin

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.mycoin.adapter.CoinHistoryAdapter
import dagger.hilt.android.AndroidEntryPoint
import dispatch.TitleBarCallbackRouter

@AndroidEntryPoint
class MyCoinHistoryFragment : BaseFragment() {

    companion object {
        const val pageStart: Int = 0
    }

    private val viewModel: MyCoinHistoryViewModel by viewModels()

    private val adapter: CoinHistoryAdapter by lazy { CoinHistoryAdapter() }

    private val titleView: TextView by lazy {
        findCachedView<CommonTitleBar>(R.id.titleBar)!!.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }
    /**
     * Holds views of the current hierarchy only, and is emptied in onDestroyView.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int = R.layout.fragment_mycoin_history

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * A miss is not stored, so the lookup is tried again on the next call; null comes back before
     * the view exists.
     */
    fun <T : View> findCachedView(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById<View>(resId)
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        // Unchecked cast: asking for the wrong type fails at the caller, not here.
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy, so a new view is never served old instances.
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.analyticsLogger
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.analyticsLogger
    }

    /**
     * Every setup step runs again each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = getString(R.string.coin_history)

        findCachedView<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        adapter.load()

        findCachedView<CommonTitleBar>(R.id.titleBar)!!.setListener(TitleBarCallbackRouter(26, this@MyCoinHistoryFragment))
        viewModel.viewState.observe(viewLifecycleOwner, DispatchingObserver(15, this@MyCoinHistoryFragment))
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(ProfileActionHandler(4, this@MyCoinHistoryFragment))
        findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(InviteCallbackDispatcher(10, this@MyCoinHistoryFragment))
        showLoading()
        // Resets paging before the first load: reload on, no sections, page 0.
        viewModel.reload = true
        viewModel.sections.clear()
        viewModel.page = 0L
        viewModel.loadHistory()
    }
}
