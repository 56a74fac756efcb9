/*
 * Drives the income home screen: three diamond amounts, reconciliation date hints, a WeChat row
 * switched by remote config, and a real-name auth prompt. onViewCreated fills placeholder amounts
 * and dates and sets visibility from the session. It then wires the title bar and the exchange
 * button, observes the view model's state, shows loading and starts both loads. Each view lookup
 * goes through requireView, so these methods must run only while the fragment has a view.
 */
package com.zalmeza.sanaig.ui.income

import StringUtil.AppConfig
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import app.session.RemoteConfig2
import app.session.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class InComeHomeFragment : Hilt_InComeHomeFragment(), InComeActionCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: InComeHomeViewModel by viewModels()


    /**
     * Resolved once on first read, which needs the view to exist; onViewCreated is the first
     * reader.
     */
    private val titleViewLazy: TextView by lazy {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView
            .findViewById<TextView>(R.id.tv_nav_title)
    }

    /**
     * Starts as "0.0" (DEFAULT_VALUE 0 plus ".0") and is what the three amount views show before
     * any state is rendered.
     */
    var amountText: String = DEFAULT_VALUE.toString() + ".0"

    override fun getLayoutId(): Int = R.layout.fragment_in_come_home

    /**
     * These five hooks each reload only the auth summary; the income summary is loaded only in
     * onViewCreated.
     */
    override fun onLoadStart() {
        viewModel.loadAuthSummary()
    }

    override fun onLoadSuccess() {
        viewModel.loadAuthSummary()
    }

    override fun onLoadFailed() {
        viewModel.loadAuthSummary()
    }

    override fun onReset() {
        viewModel.loadAuthSummary()
    }

    override fun onRefresh() {
        viewModel.loadAuthSummary()
    }


    //显示弹出框提示实名认证
    fun showConfirmDialog(tips: String) {
        // Confirming opens real-name auth in the host. Cancelling does nothing.
        val dialog = XPopup.Builder(activity)
            .asConfirm(getString(R.string.real_name_auth_tips), tips,
                "取消", "去认证",
                { (activity as? InComeActivity)?.navigateToRealNameAuth(false, this) },
                {},
                false,
                R.layout.popup_confirm
            )
        dialog.show()
    }

    //更新可见性
    fun updateVisibility() {
        // The history link and the income item need a non-male, real-name-authed user: an authed
        // female sees them, while an unauthed female or any male does not. The session is read at
        // call time, so calling this again after auth changes updates the views.
        if (UserSession.gender == Gender.MALE || !UserSession.isRealNameAuthed()) {
            requireView().findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_income_item).visibility = View.GONE
        } else {
            requireView().findViewById<CommonTitleBar>(R.id.titleBar).rightTextView.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_income_item).visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化view视图
        titleViewLazy.text = getString(R.string.main_my_get)
        requireView().findViewById<TextView>(R.id.tv_exchange_amount).text =
            AppConfig.formatAmount(amountText, getString(R.string.diamond), 42.0f)
        requireView().findViewById<TextView>(R.id.tv_today_amount).text =
            AppConfig.formatAmount(amountText, getString(R.string.diamond), 24.0f)
        requireView().findViewById<TextView>(R.id.tv_cannot_exchange_amount).text =
            AppConfig.formatAmount(amountText, getString(R.string.diamond), 24.0f)
        val dayFormat = SimpleDateFormat("MM月dd日")
        val oneDayMIS = 1000 * 60 * 60 * 24L
        // Dates are the current time minus whole 24-hour spans (oneDayMIS is 86,400,000 ms): on
        // 05月10日 this reads 05月06日, and the frozen range below reads 05月07日 to 05月09日.
        requireView().findViewById<TextView>(R.id.tv_exchange_tip_date).text = "(${
            dayFormat.format(Date(System.currentTimeMillis() - 4 * oneDayMIS))
        } 之前对账完成的钻石)"
        requireView().findViewById<TextView>(R.id.tv_freeze_tip_date).text = "(${
            dayFormat.format(Date(System.currentTimeMillis() - 3 * oneDayMIS))
        } 到 ${
            dayFormat.format(Date(System.currentTimeMillis() - 1 * oneDayMIS))
        } 的钻石)"
        updateVisibility()


        // A missing store and a missing key both count as true, so only an explicit false hides
        // the WeChat row.
        if (RemoteConfig2.store?.getBoolean(
                "kWechatWithDraw",
                true
            ) ?: true
        ) {
            requireView().findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
        }
        // Left button finishes, right text opens the income history.
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).setListener(
            androidx.camera.core.impl.o00O0O_2(24, this)
        )

        // Real-named users exchange (men: diamonds to coins) or withdraw (women); others get the
        // auth prompt.
        requireView().findViewById<Button>(R.id.button_exchange).setOnClickListener(
            com.luck.picture.lib.adapter.OooO00o_2(9, this)
        )

        // Renders the amounts and the four auth rows.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(4, this))
        showLoading()

        // Both requests run on io threads. On success each one merges into the current state on
        // the main thread, so whichever finishes second keeps the other's data.
        viewModel.loadInComeSummary()
        viewModel.loadAuthSummary()

    }

}
