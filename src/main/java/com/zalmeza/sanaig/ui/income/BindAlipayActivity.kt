package com.zalmeza.sanaig.ui.income

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import authutil.AuthResultUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_bind_alipay.*
import log.AppLogger
import rxscope.RxScope

@AndroidEntryPoint
@Route(path = "/app/auth/alipay")
class BindAlipayActivity : Hilt_BindAlipayActivity() {

    override fun getLayoutId() = R.layout.activity_bind_alipay

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    private val viewModel: BindAlipayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and the recent-apps
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        titleView.text = getString(R.string.bind_alipay)

        titleBar.setListener(BindAlipayActions(this))
        button_bind.setOnClickListener {
            // alipayHandler is handed over here, and its handleMessage reads msg.obj as the
            // authorization result map.
            ZFB.auth(this, alipayHandler)
        }

        // The screen closes only on a state without error, so after a failed bind the user stays
        // here and can tap again.
        viewModel.bindResult.observe(this) {
            if (it.error == null) finish()
        }
    }

    /**
     * Handler() with no looper binds to the thread that builds the activity, so handleMessage runs
     * on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private val alipayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            val rawResult = msg.obj as Map<String, String>?
            var resultInfo: String? = null
            var resultStatus: String? = null
            var alipayOpenId: String? = null
            var openId: String? = null
            var authCode: String? = null
            var resultCode: String? = null
            if (rawResult != null) {
                for (key in rawResult.keys) {
                    when {
                        TextUtils.equals(key, "resultStatus") -> resultStatus = rawResult[key]
                        TextUtils.equals(key, "result") -> resultInfo = rawResult[key]
                        TextUtils.equals(key, "memo") -> rawResult[key]
                    }
                }
                // A non-null map needs a "result" entry here. For example,
                // "result_code=200&auth_code=abc" splits into two pairs, and each has its key
                // prefix stripped and its value normalized.
                resultInfo!!.split("&").forEach {
                    when {
                        it.startsWith("alipay_open_id") -> {
                            alipayOpenId = AuthResultUtil.normalizeValue(
                                AuthResultUtil.stripPrefix("alipay_open_id=", it)
                            )
                        }

                        it.startsWith("user_id") -> {
                            openId = AuthResultUtil.normalizeValue(AuthResultUtil.stripPrefix("user_id=", it))
                        }

                        it.startsWith("auth_code") -> {
                            authCode = AuthResultUtil.normalizeValue(AuthResultUtil.stripPrefix("auth_code=", it))
                        }

                        it.startsWith("result_code") -> {
                            resultCode = AuthResultUtil.normalizeValue(AuthResultUtil.stripPrefix("result_code=", it))
                        }
                    }
                }
            }
            // Defaults to empty so the success check and the logs never see null.
            resultCode = resultCode ?: ""
            resultInfo = resultInfo ?: ""
            // The authorization counts as successful only for resultStatus 9000 and result_code 200
            val success = TextUtils.equals(resultStatus ?: "", "9000")
                    && TextUtils.equals(resultCode, "200")
            if (success) {
                AppLogger.log("alipay success, $resultInfo")
                // Missing user_id or auth_code are sent as empty strings, not skipped.
                val bindObservable = viewModel.userUseCase.userRepository.yiliaoProvider
                    .bindAlipay(openId ?: "", authCode ?: "")
                    .map { it.data }
                    .toObservable()
                // Disposal follows the view model, and postValue is used because the callbacks may
                // arrive off the main thread.
                RxScope.autoDispose(viewModel).wrap(bindObservable)
                    .subscribe({ viewModel.bindResult.postValue(BindAlipayViewState(data = it)) },
                        { viewModel.bindResult.postValue(BindAlipayViewState(error = it)) })
            } else {
                // Failure is only logged, so the screen stays open.
                AppLogger.log("alipay failed, $resultInfo")
            }
        }
    }

}
