/*
 * Binds the user's Alipay account. onCreate marks the window secure, sets the title, routes the
 * bind button through ClickRouter and observes the view model's bindResult. alipayHandler receives
 * Alipay's result map on the main thread and reads resultStatus and the "&"-separated pairs of its
 * result string. Only when resultStatus is 9000 and result_code is 200 does it send user_id and
 * auth_code to authAlipay. That request's success or error is posted into bindResult, which the
 * observer registered in onCreate handles.
 */
package com.zalmeza.sanaig.ui.income

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.click.ClickRouter
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Route
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import dagger.hilt.android.AndroidEntryPoint
import logging.ErrorLogger

@AndroidEntryPoint
@Route(path = "/app/auth/alipay")
class BindAlipayActivity : Hilt_BindAlipayActivity() {

    override fun getLayoutId() = R.layout.activity_bind_alipay

    /**
     * Looked up again on each access instead of being cached.
     */
    private val titleBar: CommonTitleBar
        get() = findViewById(R.id.titleBar)

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    /**
     * Created on first access to value; ViewModelProvider keeps one instance per activity across
     * configuration changes.
     */
    val viewModel: Lazy<BindAlipayViewModel> = lazy { ViewModelProvider(this).get(BindAlipayViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        titleView.text = getString(R.string.bind_alipay)

        titleBar.setListener(BindAlipayActions(this))
        // Confirms the real name first; then the auth info is fetched and handed to Alipay, whose
        // result comes back to alipayHandler.
        findViewById<Button>(R.id.button_bind).setOnClickListener(ClickRouter(8, this))

        // Auth info starts Alipay's AuthTask; a finished binding closes the screen with RESULT_OK.
        viewModel.value.bindResult.observe(this, ActivityResultObserver(2, this))
    }

    /** The value of a "key=value" pair of Alipay's result string, with surrounding quotes removed. */
    private fun pairValue(prefix: String, pair: String): String {
        // Example: prefix "auth_code=" and pair auth_code="xy" give xy. A pair that does not start
        // with prefix exactly is returned whole, with only its quotes trimmed.
        return pair.removePrefix(prefix).trim('"')
    }

    /**
     * Bound to the main looper, so the result sent from the Alipay worker thread is handled on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    val alipayHandler = object : Handler(Looper.getMainLooper()) {
        // The generic cast checks only that obj is a Map, so any other non-null object makes this
        // line throw.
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
                (resultInfo ?: "").split("&").forEach {
                    when {
                        it.startsWith("alipay_open_id") -> {
                            alipayOpenId = pairValue("alipay_open_id=", it)
                        }

                        it.startsWith("user_id") -> {
                            openId = pairValue("user_id=", it)
                        }

                        it.startsWith("auth_code") -> {
                            authCode = pairValue("auth_code=", it)
                        }

                        it.startsWith("result_code") -> {
                            resultCode = pairValue("result_code=", it)
                        }
                    }
                }
            }
            // Defaulted so the comparison and the log lines see non-null strings.
            resultCode = resultCode ?: ""
            resultInfo = resultInfo ?: ""
            // The authorization counts as successful only for resultStatus 9000 and result_code 200
            val success = TextUtils.equals(resultStatus ?: "", "9000")
                    && TextUtils.equals(resultCode, "200")
            // Example: resultStatus 6001, or 9000 with result_code 400, takes the else branch, so
            // nothing is posted and the screen stays open.
            if (success) {
                ErrorLogger.AppLogger.log("alipay success, $resultInfo")
                showLoading()
                val model = viewModel.value
                // Missing user_id or auth_code are sent as empty strings.
                val bindObservable = model.userUseCase.api.api
                    .authAlipay(openId ?: "", authCode ?: "")
                    .toObservable()
                // Scoped to the view model, not the activity; postValue is used because these
                // callbacks may run off the main thread.
                bindObservable.autoDispose(model)
                    .subscribe({ model.bindResult.postValue(BindAlipayViewState(bindSuccess = true)) },
                        { model.bindResult.postValue(BindAlipayViewState(error = it)) })
            } else {
                // A failure is only logged; bindResult is left untouched.
                ErrorLogger.AppLogger.log("alipay failed, $resultInfo")
            }
        }
    }

}
