/*
 * Shows the nearby feed list and gates it on fine-location permission. onStart picks one path: a
 * first-run prompt, an already granted permission, a previously granted one that is requested
 * again, or no permission. The permission request's results go into handleLocationPermission,
 * which saves the result in AppSettings, swaps the permission placeholder out for the list and
 * passes a location to FeedViewModel.updateLocation. Denial shows the placeholder and a dialog
 * that appears at most once per 300 seconds and waits until the fragment is resumed. View lookups
 * go through viewCache, which is emptied when the view is destroyed.
 */
package com.zalmeza.sanaig.ui.main.feed

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.ActionHandler
import app.click.ClickRouter
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.impl.ConfirmPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseFragment
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.usecase.FeedDataHolder
import com.zalmeza.sanaig.usecase.LocationManager2
import com.blankj.utilcode.util.TimeUtils
import logging.ErrorLogger
import com.lxj.xpopup.core.PopupInfo
import com.alibaba.android.arouter.launcher.ARouter
import app.session.AppSettings
import app.session.RemoteConfig2
import app.session.UserSession
import app.statusbar.StatusBarUtil
import java.util.Date
import kotlin.math.abs

class FeedFragment : BaseFragment() {
    /**
     * Maps view ids to views found in the current hierarchy. It is cleared in onDestroyView so a
     * recreated view never gets views from the old one.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Time the permission dialog was last shown; null until the first one in this fragment
     * instance.
     */
    var lastRequestTime: Date? = null
    /**
     * Set on emptyView and used by handleLocationPermission to find the placeholder inside
     * ll_container.
     */
    val emptyTag = "nopermission"
    /**
     * Set when the dialog was asked for while the fragment was not resumed; onResume then calls
     * showPermissionDialog again.
     */
    var pendingRefresh = false
    /**
     * Written only by handleLocationPermission; once true, onStart skips every permission branch.
     */
    var hasLocationPermission = false

    override fun getLayoutId(): Int = R.layout.fragment_feed

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns null when there is no view yet or the id is absent. A null result is not stored, so
     * later calls look again.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also {
            viewCache[id] = it
        }

    }

    /**
     * Created on first use, scoped to this fragment through a factory that gets a new
     * FeedDataHolder; handleLocationPermission may be what first touches it.
     */
    val viewModel: FeedViewModel by lazy {
        ViewModelProvider(
            this,
            FeedViewModelFactory(FeedDataHolder())
        )[FeedViewModel::class.java]
    }

    /**
     * The cast fails if titleBar is missing or is not a CommonTitleBar.
     */
    val titleView by lazy {
        (getCachedView(R.id.titleBar) as CommonTitleBar).centerCustomView
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    /**
     * Inflated once per fragment and tagged with emptyTag so it can later be found and removed.
     */
    val emptyView by lazy {
        View.inflate(context, R.layout.lt_location_permission, null).apply {
            tag = emptyTag
        }
    }


    lateinit var adapter: FeedAdapter


    /**
     * Both the grant and the denial outcome go to handleLocationPermission with the matching flag.
     */
    fun requestLocationPermission() {
        val permission = PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                handleLocationPermission(this@FeedFragment, true)
            }

            override fun onDenied() {
                handleLocationPermission(this@FeedFragment, false)
            }
        })
        permission.request()
    }

    /**
     * 显示无权限状态
     */
    fun showNoPermissionState() {
        // Any running pull-to-refresh or load-more indicator is stopped before the list is hidden.
        dismissLoading()

        (getCachedView(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
        (getCachedView(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()

        ErrorLogger.AppLogger.warn("no permission")
        (getCachedView(R.id.refreshLayout) as SmartRefreshLayout).visibility = View.GONE
        (getCachedView(R.id.top_container) as ConstraintLayout).visibility = View.GONE

        // The placeholder is added and its listeners wired only when it has no parent, so repeated
        // calls just hide the list and show the dialog again. Height 0 with weight 1 makes it fill
        // the space left in the LinearLayout.
        if (emptyView.parent == null) {
            (getCachedView(R.id.ll_container) as LinearLayout).addView(emptyView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            ))
            (getCachedView(R.id.button_open_location) as Button).setOnClickListener(ClickRouter(13, this@FeedFragment))
            emptyView.setOnClickListener(com.luck.picture.lib.camera.view.OooO_2(4, this@FeedFragment))
        }

        showPermissionDialog()
    }

    fun showPermissionDialog() {
        // The popup needs a resumed fragment, so the request is recorded and replayed from
        // onResume.
        if (!isResumed) {
            pendingRefresh = true
            return
        }

        // 距上次弹窗不足 300 秒时不再弹出
        if (lastRequestTime != null &&
            abs(TimeUtils.getTimeSpanByNow(lastRequestTime!!, 1000)) < 300L
        ) {
            // For example, a dialog shown 120 seconds ago gives 120 < 300 and nothing is shown,
            // while 400 seconds lets it through. abs guards against the span's sign.
            return
        }

        // A throttled call returns before this line, so pendingRefresh stays set and each later
        // onResume tries again.
        pendingRefresh = false
        lastRequestTime = Date()


        val activity = requireActivity()
        val config = PopupInfo()
        // Neither back nor an outside touch closes it, so the user must press one button. Confirm
        // requests the permission; cancel goes to FeedItemCopyHandler.
        config.isDismissOnBackPressed = false
        config.isDismissOnTouchOutside = false
        val popup = ConfirmPopupView(activity, com.netease.yunxin.nertc.ui.R.layout.popup_confirm).apply {
            setTitleContent(getString(R.string.location_desc), "没有位置权限，平台无法为你找到附近的朋友", null)
            setCancelText("我不需要")
            setConfirmText("获取位置权限")
            setListener({
                requestLocationPermission()
            }, FeedItemCopyHandler(this@FeedFragment))
            isHideCancel = false
            popupInfo = config
        }
        popup.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The city text is re-read on every resume because the stores it reads can change while the
     * fragment is away.
     */
    override fun onResume() {
        super.onResume()

        updateCityText()

        StatusBarUtil.setStatusBarLightMode(requireActivity().window)

        if (pendingRefresh) {
            showPermissionDialog()

        }
    }

    /**
     * Runs on every start until hasLocationPermission is true, so a denied user is checked again
     * on each return.
     */
    override fun onStart() {
        super.onStart()

        // 用户首次进入
        if (!hasLocationPermission) {
            // The flag defaults to true and is cleared before the prompt is shown, so the
            // first-run prompt appears only once for these settings.
            if (AppSettings.settings.getBoolean("kFirstGrantLocation", true)) {
                AppSettings.settings.put("kFirstGrantLocation", false)
                val activity = requireActivity()
                val config = PopupInfo()
                config.isDismissOnBackPressed = false
                config.isDismissOnTouchOutside = false
                ConfirmPopupView(activity, com.netease.yunxin.nertc.ui.R.layout.popup_confirm).apply {
                    setTitleContent(
                        getString(R.string.location_desc),
                        "为了帮你找到附近的的有缘人，系统需要获取你当前的位置",
                        null
                    )
                    setCancelText("不需要，直接进入")
                    setConfirmText("好的")
                    setListener(FeedRefreshHandler(this@FeedFragment), FeedLoadMoreHandler(this@FeedFragment))
                    isHideCancel = false
                    popupInfo = config
                }.show()

                // 检查是否已有权限
            } else if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Posted to the main looper so the grant is handled after onStart has returned.
                Handler(Looper.getMainLooper()).post {
                    handleLocationPermission(this@FeedFragment, true)
                }

                // 检查之前是否曾授予过权限
            } else if (AppSettings.settings.getBoolean("kIsGrantLocation", false)) {
                // 请求权限
                requestLocationPermission()
            } else {
                showNoPermissionState()
            }

        }
    }

    /**
     * kRemoteLocation, when not blank, overrides kCity, and kHiddenLocation appends a suffix. For
     * example, kCity "X", a blank remote value and hidden true give "X(位置隐藏)". With neither city
     * value and hidden false, cityText stays null and tv_city keeps its old text.
     */
    fun updateCityText() {
        var cityText: String? = null
        val city = UserSession.store?.getString("kCity", "") ?: ""
        if (city.isNotBlank()) {
            cityText = UserSession.store?.getString("kCity", "") ?: ""
        }

        val remoteLocation = RemoteConfig2.store?.getString("kRemoteLocation", null)
        if (!remoteLocation.isNullOrBlank()) {
            cityText = RemoteConfig2.store?.getString("kRemoteLocation", null)
        }

        if (RemoteConfig2.store?.getBoolean("kHiddenLocation", false) ?: false) {
            cityText = (cityText ?: "") + "(位置隐藏)"
        }

        cityText?.let {
            (getCachedView(R.id.tv_city) as TextView).text = it
        }
    }

    companion object {

        /**
         * 定位权限处理
         */
        @JvmStatic
        fun handleLocationPermission(fragment: FeedFragment, hasPermission: Boolean) {

            // 替换本地权限状态缓存
            fragment.hasLocationPermission = hasPermission

            // 更新权限状态
            AppSettings.settings.put("kUserRejectLocation", !hasPermission)

            if (hasPermission) {
                // 保存权限已授予状态
                AppSettings.settings.put("kIsGrantLocation", true)

                // Views may not exist when this runs, so the placeholder swap is skipped until
                // ll_container can be found.
                if (fragment.getCachedView(R.id.ll_container) != null) {
                    val noLocationView =
                        (fragment.getCachedView(R.id.ll_container) as LinearLayout).findViewWithTag<View>(fragment.emptyTag)
                    // Only when the placeholder is present is it removed and are the list and top
                    // bar shown again.
                    if (noLocationView != null) {
                        (fragment.getCachedView(R.id.ll_container) as LinearLayout).removeView(
                            noLocationView
                        )
                        (fragment.getCachedView(R.id.refreshLayout) as SmartRefreshLayout).visibility =
                            View.VISIBLE
                        (fragment.getCachedView(R.id.top_container) as ConstraintLayout).visibility =
                            View.VISIBLE
                    }
                }


                // 刷新定位数据
                fragment.showLoading()
                // A known location goes straight to the view model; otherwise LocationResultAction
                // receives the result of a new request.
                val location = LocationManager2.location

                if (location == null) {
                    ErrorLogger.AppLogger.info("start request location")
                    LocationManager2.requestLocation(LocationResultAction(fragment))
                } else {
                    fragment.viewModel.updateLocation(location)
                }

                // 新用户引导
                val showNewUserPage = UserSession.store
                    ?.getBoolean("kShowNewUserPage", false) ?: false
                // The flag is only read here, so the new-user page opens on every grant while it
                // stays true.
                if (showNewUserPage) {
                    ARouter.getInstance().build("/app/newuser").navigation()
                }


            } else {
                // 权限被拒绝时调用
                fragment.showNoPermissionState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = getString(R.string.tab_label_feeds)
        updateCityText()


        // The adapter starts empty; btn_user_call is registered so taps on it reach the child
        // click listener.
        adapter = FeedAdapter(arrayListOf())
        (getCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter
        adapter.addChildClickViewIds(R.id.btn_user_call)

        // 初始化刷新控件
        (getCachedView(R.id.refreshLayout) as SmartRefreshLayout).apply {
            setOnRefreshListener(FeedRefreshHandler(this@FeedFragment))
            setOnLoadMoreListener(FeedLoadMoreHandler(this@FeedFragment))
        }


        adapter.setOnItemClickListener(ActionHandler<Any, Any>(13))

        adapter.setOnItemLongClickListener(FeedItemCopyHandler(this))

        adapter.setOnItemChildClickListener(FeedRefreshHandler(this))

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ResultObserver(3, this))
    }
}
