package com.zalmeza.sanaig.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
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
class RealNameAuthActivity : Hilt_RealNameAuthActivity(
    ActivityRealNameBinding::inflate
) {

    @JvmField
    @Autowired(name = "realNameCorrect")
    var realNameCorrect: Boolean = false

    private val viewModel: RealNameAuthViewModel by viewModels()
    private val titleView by lazy {
        binding.titleBar.getCenterCustomView()
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    /**
     * Chooses the Alipay flow only when some installed app resolves the alipays scheme; otherwise
     * the plain SDK flow is requested. Computed once, on first submit.
     */
    private val bizCode: String by lazy {
        val isSupportAlipay = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
            .resolveActivity(this.packageManager) != null
        if (isSupportAlipay) "FACE_ALIPAY_SDK" else "FACE_SDK"
    }

    /**
     * Sent to the server as the return link; its queryResult=true parameter is what handleIntent
     * looks for when this page is reopened.
     */
    private val returnUrl = "yiliao://app/auth/real-name?queryResult=true"
    private var pendingSubmit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.nim_auth_real_name)
        KeyboardUtils.showSoftInput(binding.numberEdit)
        if (UserSession.gender == Gender.FEMALE) {
            binding.label.visibility = View.VISIBLE
        }
        // When set, submitting first deletes the existing real-name record.
        viewModel.isDeleteMode = realNameCorrect
        binding.titleBar.setListener { finish() }
        binding.button.setOnClickListener {
            submitRealName(
                binding.nameEdit.text.toString().trim(),
                binding.numberEdit.text.toString().trim()
            )
        }
        viewModel.resultLiveData.observe(this) {
            dismissLoading()
            // Each field is handled on its own, so one state can show a tip and also open a page
            // or finish.
            it.wrongNameTip?.run { toast(this) }
            it.errorTip?.run { toastError(it.ex, this) }
            it.obtainNewCertify?.run {
                // 认证结果在回到页面时查询
                pendingSubmit = true
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
            }
            if (it.successTip != null) {
                toast(it.successTip)
                finish()
            }
        }
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // A normal launch carries no data and does nothing here.
        val uri = intent?.data ?: return
        if ("true" == uri.getQueryParameter("queryResult")) {
            // 从支付宝认证页面返回
            pendingSubmit = false
            startCertify()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers a return from the certify page without the deep link, such as the back key.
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
            bizCode
        )
    }

    private fun startCertify() {
        showLoading()
        viewModel.startCertify()
    }
}
