/*
 * Runs the real-name certification screen. The action button and a returning queryResult=true deep
 * link both call startCertify. That call waits three seconds, queries the result for the view
 * model's certifyId, and posts a RealNameAuthViewState to resultState. The activity observes
 * resultState to hide loading, toast errors and finish on success. certifyId must already be set
 * on the view model; while it is null, every trigger does nothing.
 */
package com.zalmeza.sanaig.ui.main.profile.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Route
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint
import input.setupInput
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
@Route(path = """/app/auth/real-name""")
class RealNameAuthActivity : Hilt_RealNameAuthActivity() {
    override fun getLayoutId(): Int = R.layout.activity_realname_auth

    val viewModel: RealNameAuthViewModel by viewModels()
    /**
     * When true, onResume clears it and starts exactly one query; handleIntent clears it too, so
     * the two paths don't both query.
     */
    var pendingQueryResult = false

    /**
     * The title TextView sits inside the title bar's custom center view and is found by an id from
     * the NERTC UI module's resources.
     */
    val titleView by lazy {
        findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView
            .findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    // Use the Alipay face SDK when the Alipay app can handle its scheme
    val faceSdkName by lazy {
        val uri = Uri.parse("alipays://platformapi/startApp")
        // resolveActivity returns null when no installed app handles the scheme, and "FACE_SDK" is
        // chosen then. The value is computed once, on first read.
        if (Intent(Intent.ACTION_VIEW, uri).resolveActivity(packageManager) != null)
            "FACE_ALIPAY_SDK" else
            "FACE_SDK"
    }

    /**
     * This link carries queryResult=true, the parameter handleIntent checks before starting a
     * query.
     */
    val resultUrl = "yiliao://app/auth/real-name?queryResult=true"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = getString(R.string.auth_realname)
        findViewById<EditText>(R.id.tv_real_name_input).setupInput()
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        // This starts a result query, not a new verification; it is a no-op while certifyId is
        // null.
        findViewById<Button>(R.id.button_action).setOnClickListener {
            startCertify(this)
        }


        // Only success closes the screen. An error is toasted and leaves the screen open so the
        // button can retry.
        viewModel.resultState.observe(this) {
            if (it == null) return@observe
            dismissLoading()
            it.error?.let { error -> toastThrowable(error, null) }
            if (it.isSuccess) {
                finish()
            }
        }


        // Handling the launch intent here lets a cold start from the deep link query straight
        // away.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links delivered to an existing instance take the same path as the launch intent.
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        intent.data?.run {
            // Only the exact string "true" triggers a query; "TRUE" or a missing parameter does
            // nothing.
            if ("true" == getQueryParameter("queryResult")) {
                pendingQueryResult = false
                startCertify(this@RealNameAuthActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingQueryResult) {
            pendingQueryResult = false
            startCertify(this)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        // Queries the certification result a few seconds after the face verification
        fun startCertify(activity: RealNameAuthActivity) {
            val value = activity.viewModel
            // The early return happens before showLoading, so no spinner is left without a result
            // to dismiss it.
            if (value.certifyId == null) {
                return
            }
            activity.showLoading()
            // The id is trimmed, so " abc " is queried as "abc". delay uses Rx's computation
            // scheduler by default, so results arrive off the main thread, which is why postValue
            // is used below.
            val observable = Observable.just(value.certifyId!!)
                .map { it.trim() }
                .delay(3, TimeUnit.SECONDS)
                .flatMap {
                    value.userUseCase.queryRealNameAuth(it)
                }
            observable.autoDispose(value)
                .subscribe({
                    // Each emitted item posts a success state. A query that completes without any
                    // item posts nothing, and loading stays shown.
                    value.resultState.postValue(RealNameAuthViewState(isSuccess = true))
                }, {
                    // An error from the query posts an error state; the observer toasts it and
                    // keeps the screen open.
                    value.resultState.postValue(RealNameAuthViewState(error = it))
                })
        }

    }

}
