/*
 * Shows the task list. Once the view exists, the RecyclerView adapter is set up, the view model's
 * uiState is observed for the view's lifetime, and pull-to-refresh and item clicks are wired to
 * handlers. Tasks are requested from TaskViewModel on view creation and again on each resume,
 * which also sets a light status bar and reports the screen to analytics.
 */
package com.zalmeza.sanaig.ui.main.task

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ActionHandler
import app.callback2.UiEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.task.adapter.TaskAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.statusbar.StatusBarUtil
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class TaskFragment : Hilt_TaskFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_task
    }

    val viewModel: TaskViewModel by viewModels()

    val adapter: TaskAdapter by lazy { TaskAdapter() }

    /**
     * requireView throws before the view exists, so this must first be read in onViewCreated or
     * later.
     */
    val titleView: TextView by lazy {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar)
            .centerCustomView
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.analyticsLogger
    }

    override fun onResume() {
        super.onResume()
        // The list reloads every time the fragment returns to the foreground.
        viewModel.loadTasks()
        StatusBarUtil.setStatusBarLightMode(requireActivity().window)
        AnalyticsTracker.analyticsLogger
        AnalyticsTracker.trackScreen(TAG, "TaskFragment")
    }

    private val TAG = "Task"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = getString(R.string.nav_task)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        adapter.setup()

        // Observation is bound to viewLifecycleOwner, so it stops when the view is destroyed, even
        // if the fragment lives on.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            com.netease.nim.uikit.business.session.module.input.OooO0o_2(8, this)
        )

        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        smartRefreshLayout.setOnRefreshListener(UiEvent(25, this))

        adapter.setOnItemClickListener(ActionHandler<Any, Any>(17))

        viewModel.loadTasks()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
