/*
 * Collects a real name and ID number, sends them with a return link and a face-verification type
 * to the view model, and later queries the resulting certification. The result of a submission
 * starts face verification. Coming back through the return link (on create or on a new intent)
 * calls startCertify. So does resuming with pendingSubmit set. pendingSubmit is cleared before
 * each of these calls, so one return queries only once.
 */
package com.zalmeza.sanaig.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.callback2.UiEvent
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityRealNameBinding
import com.zalmeza.sanaig.library.model.Gender
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.KeyboardUtils
import app.session.UserSession

@AndroidEntryPoint
@Route(path = "/app/auth/real-name")
class RealNameAuthActivity : Hilt_RealNameAuthActivity<ActivityRealNameBinding>(
    ActivityRealNameBinding::inflate
) {

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0

        /** Queries the pending certification (the verification's answer was "verified"). */
        @JvmStatic
        fun startCertify(activity: RealNameAuthActivity) = activity.startCertify()
    }

    /**
     * Filled by ARouter from the route parameter "realNameCorrect" and copied into
     * viewModel.isDeleteMode in onCreate. When true, the view model makes an extra request before
     * it submits.
     */
    @JvmField
    @Autowired(name = "realNameCorrect")
    var realNameCorrect: Boolean = false

    private val viewModel: RealNameAuthViewModel by viewModels()
    private val titleView by lazy {
        binding.titleBar.getCenterCustomView()
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    val bizCode: Lazy<String> = lazy {
        val isSupportAlipay = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
            .resolveActivity(this.packageManager) != null
        if (isSupportAlipay) "FACE_ALIPAY_SDK" else "FACE_SDK"
    }

    /**
     * Sent to the server with each submission; its queryResult=true parameter is exactly what
     * handleIntent checks for.
     */
    private val returnUrl = "yiliao://app/auth/real-name?queryResult=true"
    /**
     * When true, the next onResume clears it and queries the certification once.
     */
    var pendingSubmit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.nim_auth_real_name)
        KeyboardUtils.showSoftInput(binding.numberEdit)
        if (UserSession.gender == Gender.FEMALE) {
            binding.idCardLifeTimeTxt.visibility = View.VISIBLE
        }
        // Set before any click can submit, so the first submission already uses the right mode.
        viewModel.isDeleteMode = realNameCorrect
        binding.titleBar.setListener(UiEvent(8, this))
        // Asks for camera and storage, checks the name and ID number (women confirm them once
        // more), then submits.
        binding.button.setOnClickListener(ClickRouter(5, this))
        // A certify URL starts the face verification; a passed result closes with RESULT_OK.
        viewModel.resultLiveData.observe(this, ActivityResultObserver(0, this))
        // Launch intents get the same check as onNewIntent; an intent without data returns at
        // once.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        // Compares "true" against the parameter, so a missing (null) or any other value is
        // ignored.
        if ("true" == uri.getQueryParameter("queryResult")) {
            // 从支付宝认证页面返回
            pendingSubmit = false
            startCertify()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingSubmit) {
            pendingSubmit = false
            startCertify()
        }
    }

    fun submitRealName(realName: String, idCard: String) {
        showLoading()
        KeyboardUtils.hideSoftInput(this)
        viewModel.submitRealName(
            realName,
            idCard,
            returnUrl,
            bizCode.value
        )
    }

    fun startCertify() {
        showLoading()
        viewModel.startCertify()
    }
}
