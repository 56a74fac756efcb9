/*
 * Lets the user bind an invite code. onCreate fills the title and account id line, wires the back,
 * submit and auth buttons, and observes the view model's resultLiveData through a
 * DispatchingObserver. It then starts a load of the current invite state. Loading and binding both
 * run as RxJava chains on the io scheduler, built from the same three helpers, which receive the
 * view model and are disposed with its scope. onResume chooses the visible block from bound.
 */
package com.zalmeza.sanaig.ui.invite

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import app.session.UserSession
import com.blankj.utilcode.util.StringUtils as ResUtils
import androidx.activity.viewModels

@Route(path = "/app/user/invite/bind")
@AndroidEntryPoint
class BindInviteCodeActivity : Hilt_BindInviteCodeActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_bind_invite_code

    /**
     * In onResume this decides whether the input group or the ll_text2 block is shown; the auth
     * button is hidden either way.
     */
    var bound = false


    private val viewModel by viewModels<BindInviteCodeViewModel>()

    /**
     * Caches found views by id in viewCache. When findViewById returns null, the non-local return
     * yields null without caching, so the next call searches again.
     */
    private fun findViewCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    /**
     * Lazy so the lookup runs at first use in onCreate, not while the activity is being
     * constructed and has no views.
     */
    private val titleTextView: TextView by lazy {
        (findViewCached(R.id.titleBar) as CommonTitleBar)
            .getCenterCustomView().findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.text = getString(R.string.give_at)

        val appName = ResUtils.getString(com.tencent.bugly.R.string.app_name)
        (findViewCached(R.id.tv_accountId) as TextView).text =
            "$appName ID：${UserSession.accountId}"

        (findViewCached(R.id.titleBar) as CommonTitleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        (findViewCached(R.id.button_action) as Button).setOnClickListener {
            // Blank input becomes null, so "   " shows the toast. Non-blank input is sent as
            // typed, with surrounding spaces included.
            val inviteCode =
                (findViewCached(R.id.et_invite_code) as EditText).text.toString()
                    .ifBlank { null }
            if (inviteCode.isNullOrEmpty()) {
                ToastUtils.showShort("请输入邀请码")
                return@setOnClickListener
            }
            // POST /v1/account/invitation/{code}; success finishes with "绑定成功".
            val value = viewModel
            // doOnNext runs the loading step before flatMap issues the request. All three helpers
            // get 1 here, while the startup load below gives them 0.
            val bindObservable = Observable.just<Any>(inviteCode)
                .subscribeOn(Schedulers.io())
                .doOnNext(LoadingStateConsumer(value, 1))
                .flatMap(InviteCodeRequestFunction(value, 1))
            bindObservable.to(AutoDispose.autoDisposable(value)).subscribe(InviteResultConsumer(value, 1))
        }
        (findViewCached(R.id.button_goto_auth) as Button).setOnClickListener {
            ARouter.getInstance().build("/app/auth/real-name").navigation()
        }
        // Renders loading, errors (a missing real name or account shows the auth button), the
        // bound code and a finished binding.
        viewModel.resultLiveData.observe(this, DispatchingObserver(5, this))

        // Loads the current invite state on the io scheduler, disposed with the view model
        val value = viewModel
        // Unit is only a trigger value that starts the chain.
        val observable = Observable.just<Any>(Unit)
            .subscribeOn(Schedulers.io())
            .doOnNext(LoadingStateConsumer(value, 0))
            .flatMap(InviteCodeRequestFunction(value, 0))
        observable.to(AutoDispose.autoDisposable(value)).subscribe(InviteResultConsumer(value, 0))
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on each return, such as coming back from the real-name
        // screen, so visibility follows the current bound value.
        if (!bound) {
            (findViewCached(R.id.g_input) as Group).visibility = View.VISIBLE
            (findViewCached(R.id.button_goto_auth) as Button).visibility = View.GONE
            (findViewCached(R.id.ll_text2) as LinearLayout).visibility = View.GONE
        } else {
            (findViewCached(R.id.g_input) as Group).visibility = View.GONE
            (findViewCached(R.id.button_goto_auth) as Button).visibility = View.GONE
            (findViewCached(R.id.ll_text2) as LinearLayout).visibility = View.VISIBLE
        }
    }
}
