/*
 * Phone-number page shared by login and by binding a phone to a WeChat account; the "tag" argument
 * picks the title and whether the WeChat button shows. Phone input, button clicks and the WeChat
 * auth result are fed into subjects of the activity-scoped LoginViewModel, and its events come
 * back through a single observer. On each click, the doOnNext step runs before the filter, so it
 * still runs for clicks the filter drops. The phone stream emits true or false on every text
 * change.
 */
package com.zalmeza.sanaig.ui.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.camera.core.internal.ActionRunnable
import androidx.lifecycle.ViewModelProvider
import app.wechat.WxApiProvider
import autodispose2.AutoDispose
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseBindingFragment
import com.zalmeza.sanaig.databinding.FragmentLoginHomeBinding
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.usecase.AccountUseCase
import java.util.regex.Pattern

/**
 * 手机号页：登录（tag "LoginHome"，可微信登录）或微信账号绑定手机号（tag "BindPhone"）。
 */
class LoginHomeFragment :
    BaseBindingFragment<FragmentLoginHomeBinding>(FragmentLoginHomeBinding::inflate) {

    /**
     * 通过 Activity 获取 ViewModel 实例，与其它登录页共用。
     */
    val viewModelLazy = lazy {
        // The ViewModel is scoped to the activity, so every login page gets this same instance;
        // the factory is used only while the activity has none.
        ViewModelProvider(requireActivity(), LoginViewModelFactory(AccountUseCase()))[LoginViewModel::class.java]
    }

    /**
     * Reading this before the fragment is attached throws, because requireActivity does.
     */
    val viewModel: LoginViewModel
        get() = viewModelLazy.value

    /** "LoginHome" or "BindPhone", from the "tag" argument. */
    val source: String by lazy { arguments?.getString("tag") ?: "LoginHome" }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_home
    }

    override fun onResume() {
        super.onResume()
        // 稍后弹出键盘
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(14, this), 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Any tag other than "BindPhone" shows the login layout, including a missing tag, which
        // reads as "LoginHome".
        val bindPhone = source == "BindPhone"
        binding.secondTextView.text = if (bindPhone) "绑定手机号" else "登录"
        // 绑定手机号时不能再用微信登录
        binding.imageButton.visibility = if (bindPhone) View.GONE else View.VISIBLE

        // 协议文字：《用户协议》和《隐私政策》可点击
        val agreement = SpannableStringBuilder("我已阅读并同意")
        // Each span's range comes from the builder's length before and after its append. "我已阅读并同意"
        // is 7 chars, so the user-agreement span covers 7..13, "和" sits at 13, and the privacy
        // span covers 14..20.
        val policyStart = agreement.length
        agreement.append("《用户协议》")
        agreement.setSpan(UserPolicySpan(this), policyStart, agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.append("和")
        val privacyStart = agreement.length
        agreement.append("《隐私政策》")
        agreement.setSpan(PrivacyPolicySpan(this), privacyStart, agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.firstTextView.text = agreement
        // Without LinkMovementMethod the spans are drawn, but taps never reach them.
        binding.firstTextView.movementMethod = LinkMovementMethod.getInstance()

        // 手机号合法时才可获取验证码
        binding.inputText.textChanges()
            .map { PHONE_PATTERN.matcher(it).matches() }
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe(LoginHomeConsumer(this, 1))

        // 获取验证码
        binding.actionButton.clicks()
            .doOnNext(LoginHomeConsumer(this, 0))
            .filter(LoginHomeAgreementAction(this))
            .map(LoginHomeInputHelper(this))
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe { viewModel.phoneSubject.onNext(it) }

        // 微信登录
        binding.imageButton.clicks()
            .doOnNext(LoginHomeAgreementAction(this))
            .filter(LoginHomeAgreementAction(this))
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe { sendWechatAuth() }

        // 微信授权回调（WXEntryActivity）
        LiveEventBus.get("WechatLoginSuccess", String::class.java)
            .observe(viewLifecycleOwner) { viewModel.genderSubject.onNext(it) }

        // Like the bus observer above, this is tied to viewLifecycleOwner. It is removed when the
        // view is destroyed, so a new onViewCreated does not add a duplicate.
        viewModel.eventLiveData.observe(viewLifecycleOwner, DispatchingObserver(8, this))
    }

    /** Asks the WeChat app for an auth code; the answer comes back through WXEntryActivity. */
    private fun sendWechatAuth() {
        val api = WxApiProvider.wxApi
        // If the WeChat app is missing, nothing is sent and only a toast is shown.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(R.string.error_wechat_noinstall)
            return
        }
        val request = SendAuth.Req()
        // snsapi_userinfo is the WeChat scope that grants access to the user's profile. WeChat
        // echoes the state value back in its response.
        request.scope = "snsapi_userinfo"
        request.state = "demoapp"
        api.sendReq(request)
    }

    /**
     * matches() needs the whole text to fit. "13812345678" passes, while "+8613812345678", or a
     * number with spaces, fails.
     */
    companion object {
        /** 大陆手机号 */
        private val PHONE_PATTERN: Pattern = Pattern.compile(
            "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$"
        )
    }
}
