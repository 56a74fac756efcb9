/*
 * Lists the users on the NIM blacklist in a pull-to-refresh RecyclerView. Each load clears the
 * adapter, reads the blocked account IDs from FriendService, and asks UserService for their
 * profiles in pages of pageSize, adding each page to the adapter when its callback succeeds. The
 * long-press and tap listeners are set on the adapter before the first load runs.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import androidx.camera.core.impl.OooOO0_2
import com.luck.picture.lib.OooO0o_2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import dagger.hilt.android.AndroidEntryPoint

/**
 * 黑名单列表
 */
@AndroidEntryPoint
class BlackListFragment : Hilt_BlackListFragment() {

    override fun getLayoutId(): Int = 2131492976

    lateinit var adapter: BlackListAdapter

    val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refreshLayout)

    /**
     * Largest number of accounts sent in one fetchUserInfo request.
     */
    private val pageSize = 100

    // Incremented on every load and when the view goes away; callbacks from older loads are ignored.
    private var loadGeneration = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BlackListAdapter(arrayListOf())
        recyclerView.adapter = adapter
        adapter.setOnItemLongClickListener(OooOO0_2(27, this))
        adapter.setOnItemClickListener(OooO0o_2(26, this))
        refreshLayout.setOnRefreshListener {
            loadBlackList()
        }
        loadBlackList()
    }

    fun loadBlackList() {
        // Clearing first makes a reload replace the previous rows instead of adding to them.
        adapter.setList(null)
        // Each callback keeps this value, so after a newer load or onDestroyView it no longer
        // matches; otherwise a slow page from an earlier load would add duplicate rows to the
        // freshly cleared list.
        val generation = ++loadGeneration
        val blackList = NIMClient.getService(FriendService::class.java).blackList
        val size = blackList.size
        if (size > 0) {
            // Whole pages plus one: 250 accounts give 250/100+1 = 3 pages, covering indices 0-99,
            // 100-199 and 200-249.
            val pageStep = size / pageSize + 1
            for (i in 0 until pageStep) {
                val startIndex = i * pageSize
                // The end index is capped at size, so the last page is a shorter sublist; every
                // page is requested inside the loop without waiting for the earlier ones.
                NIMClient.getService(UserService::class.java).fetchUserInfo(
                    blackList.subList(
                        startIndex,
                        (startIndex + pageSize).coerceAtMost(size)
                    )
                ).setCallback(object : RequestCallback<List<NimUserInfo>?> {
                    override fun onSuccess(users: List<NimUserInfo>?) {
                        if (generation != loadGeneration) {
                            return
                        }
                        // Only a successful last page ends the refresh animation; earlier pages
                        // just add their rows.
                        if (i == pageStep - 1) {
                            refreshLayout.finishRefresh()
                        }
                        // A null or empty page has already had its chance to end the refresh
                        // above, but adds no rows.
                        if (users == null || users.isEmpty()) {
                            return
                        }

                        adapter.addData(users)
                    }

                    override fun onFailed(code: Int) {
                        if (generation != loadGeneration) {
                            return
                        }
                        // A failure on any page ends the refresh at once; pages that already
                        // arrived stay in the list.
                        refreshLayout.finishRefresh()
                    }

                    override fun onException(exception: Throwable?) {
                        if (generation != loadGeneration) {
                            return
                        }
                        refreshLayout.finishRefresh()
                    }
                })

            }
        }else {
            // With no blocked accounts there is nothing to fetch, so the refresh ends at once and
            // the list stays cleared.
            refreshLayout.finishRefresh()
        }
    }

    override fun onDestroyView() {
        // Bumped before the view is torn down, so pending callbacks return before they reach
        // refreshLayout, whose getter would throw once requireView has no view.
        loadGeneration++
        super.onDestroyView()
    }
}
