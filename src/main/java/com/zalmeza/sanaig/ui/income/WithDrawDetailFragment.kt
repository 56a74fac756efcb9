/*
 * Shows the withdrawal detail screen for the WithDrawInfo passed in the "info" argument: the
 * amount, a tax tip from remote config, a contract checkbox with a clickable span, and a payout
 * channel group shown or hidden by a remote-config flag. onViewCreated wires the views, listeners
 * and state observer, then shows loading and asks the view model for the auth summary. Every
 * InComeActionCallback method repeats that load. The public flags and methods are reached through
 * `this`, which is handed to the span, click, channel and observer objects built here. A
 * withdrawal request is tied to the view model's disposeScope rather than to the view.
 */
package com.zalmeza.sanaig.ui.income

import StringUtil.AppConfig
import app.session.RemoteConfig2
import app.session.UserSession

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.library.model.WithDrawInfo
import com.zalmeza.sanaig.library.network.model.WithDrawResponse
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class WithDrawDetailFragment : Hilt_WithDrawDetailFragment(),
    InComeActionCallback {

    /**
     * The view model is scoped to this fragment, not its view, so its disposeScope outlives
     * onDestroyView.
     */
    private val viewModel by viewModels<WithDrawDetailViewModel>()
    /**
     * Resolved once, on first use, so it must not be read before the view exists; requireView
     * throws then.
     */
    private val titleTextView: TextView by lazy {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView.findViewById(
            com.netease.yunxin.nertc.ui.R.id.tv_nav_title
        )
    }
    /**
     * Null until initView reads the argument; if it stays null the amount shows as "0" and
     * submitWithdraw does nothing.
     */
    private var withDrawInfo: WithDrawInfo? = null

    // Whether WeChat is bound for withdrawal (wechatAuth)
    var isWechatBound = false

    // 是否实名认证
    var isRealNameVerified = false

    // 是否同意托管
    var isAgreed = false

    // 是否签订合同
    var isSigned = false

    // 是否预绑定成功
    var isBindingDone = false

    override fun getLayoutId(): Int = 2131492994


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are set up and the observer registered before loading is shown and the first
        // summary request starts.
        initView()
        initAction()
        initViewModel()
        showLoading()
        viewModel.loadAuthSummary()
    }

    private fun initView() {
        arguments?.let {
            it.getParcelable<WithDrawInfo>("info")?.let { info ->
                withDrawInfo = info
            }
        }
        // The flag is set on the host activity's window, so it covers the whole activity and not
        // just this fragment.
        if (UserSession.gender == Gender.FEMALE) {
            // 安全模式
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        titleTextView.text = getString(2131821505)
        val exchangeAmountTextView = requireView().findViewById<TextView>(R.id.tv_exchange_amount)
        // Falls back to "0" when either the info or its amount is null.
        exchangeAmountTextView.text =
            AppConfig.formatAmount(withDrawInfo?.amount ?: "0", "元", 42f)
        // 个税
        val tvRateTipTextView = requireView().findViewById<TextView>(R.id.tv_rate_tip)
        val store: MMKV? = RemoteConfig2.store
        val defaultRateTip = "产生的个税和手续费总额为 8%，在兑换成功时进行扣除，推广期间平台补贴 2%，你个人需要承担 6%。"
        // The default is used when the store is null; MMKV also returns it when the key is
        // missing.
        tvRateTipTextView.text = store?.getString("kIncomeRateTip", defaultRateTip) ?: defaultRateTip
        // 底部协议
        val contractTitle = getString(R.string.transfer_contract)
        val ssb = SpannableString("我已阅读并同意签署" + contractTitle)
        // The 9-character prefix comes first, so for a title of n characters the span covers
        // indices 9 to 9+n.
        val startIndex = ssb.indexOf(contractTitle)
        val endIndex = ssb.length
        ssb.setSpan(
            WithDrawTermsSpan(this),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val yunzhanghuText = requireView().findViewById<CheckBox>(R.id.tv_yunzhanghu)
        yunzhanghuText.text = ssb
        // Without a link movement method the span cannot receive clicks.
        yunzhanghuText.movementMethod = LinkMovementMethod.getInstance()

        // 微信渠道判断
        if (store?.getBoolean("kWechatWithDraw", true) ?: true) {
            requireView().findViewById<RadioGroup>(R.id.rg_channel).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RadioGroup>(R.id.rg_channel).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
        }
        // Alipay is preselected whether or not the WeChat rows are visible.
        requireView().findViewById<RadioButton>(R.id.rb_alipay).isChecked = true
        val unableText = requireView().findViewById<TextView>(R.id.tv_button_unable_tip)
        unableText.text = getString(2131821510)
    }

    private fun initAction() {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar)
            .setListener { _, action, _ ->
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default back handling.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        // Checks agreement and contract, then submits for the checked channel.
        requireView().findViewById<Button>(R.id.button_action).setOnClickListener(WithDrawSelectClickListener(this, 0))
        requireView().findViewById<RadioGroup>(R.id.rg_channel).setOnCheckedChangeListener(WithDrawChannelListener(this))
    }

    fun submitWithdraw(platform: WalletPlatform) {
        // Nothing happens, and no loading is shown, when the info or its id is null.
        withDrawInfo?.id?.let { itemId ->
            showLoading()
            // The request is disposed with the view model rather than the view. Success and
            // failure are posted as state (success opens the result page).
            Observable.just(Unit)
                .flatMap { viewModel.withdraw(itemId, platform) }
                .`as`(AutoDispose.autoDisposable<WithDrawResponse>(viewModel.disposeScope))
                .subscribe(
                    { WithDrawResponseConsumer(viewModel, 0).accept(it) },
                    { WithDrawResponseConsumer(viewModel, 1).accept(it) }
                )
        }
    }

    fun openContractSign() {
        // Without real-name verification a toast is shown and no navigation starts.
        if (!isRealNameVerified) {
            ToastUtils.showShort(2131821511)
            return
        }
        val activity = requireActivity()
        // This only navigates when the host is InComeActivity. It records this fragment as
        // pendingFragment, then starts the route for a result with the activity's
        // contractRequestCode.
        if (activity is InComeActivity) {
            activity.pendingFragment = this
            ARouter.getInstance().build("/app/auth/trans-contract")
                .withBoolean("isSigned", isSigned)
                .navigation(activity, activity.contractRequestCode)
        }
    }

    fun updateButtonState(enable: Boolean) {
        // 先启用按钮样式

        val btn = requireView().findViewById<Button>(R.id.button_action)
        // The button is enabled in both branches; `enable` only decides whether the tip below it
        // is shown.
        btn.isEnabled = true
        if (enable) {
            requireView().findViewById<TextView>(R.id.tv_button_unable_tip).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_button_unable_tip).visibility =
                View.VISIBLE
        }
    }

    /**
     * All five callbacks do the same thing: they start another auth summary load.
     */
    override fun onLoadStart() {
        // 重新加载数据
        viewModel.loadAuthSummary()
    }

    override fun onLoadSuccess() {
        // 重新加载数据
        viewModel.loadAuthSummary()
    }

    override fun onLoadFailed() {
        // 重新加载数据
        viewModel.loadAuthSummary()
    }

    override fun onReset() {
        // 重新加载数据
        viewModel.loadAuthSummary()
    }

    override fun onRefresh() {
        // 重新加载数据
        viewModel.loadAuthSummary()
    }

    fun showRealNameDialog() {
        // Confirming goes on to real-name verification, and cancelling does nothing.
        XPopup.Builder(activity)
            .asConfirm(
                getString(2131820559),
                "绑定前必须先完成实名认证",
                "取消",
                "去认证",
                { (activity as? InComeActivity)?.navigateToRealNameAuth(false, this) },
                {},
                false,
                com.netease.yunxin.nertc.ui.R.layout.popup_confirm
            )
            .show()
    }

    private fun initViewModel() {
        // Renders the auth rows, the flags above and the withdraw result.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ActivityResultObserver(5, this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        const val DEFAULT_VALUE = 0

    }

}
