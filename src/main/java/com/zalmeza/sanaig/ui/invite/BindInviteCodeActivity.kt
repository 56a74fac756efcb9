package com.zalmeza.sanaig.ui.invite

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.router.RouterPath
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import app.session.UserSession
import com.blankj.utilcode.util.StringUtils

@Route(path = "/app/user/invite/bind")
@AndroidEntryPoint
class BindInviteCodeActivity : Hilt_BindInviteCodeActivity() {

    override val layoutId: Int
        get() = R.layout.activity_bind_invite_code

    private var bound = false

    private val viewCache = mutableMapOf<Int, View>()

    private val viewModel by viewModels<BindInviteCodeViewModel>()

    /**
     * A found view is cached for the activity's lifetime. A missing id returns null without
     * caching, so the next call looks it up again.
     */
    private fun findViewCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    private val titleTextView: TextView by lazy {
        (findViewCached(R.id.titleBar) as CommonTitleBar)
            .getCenterCustomView().findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.text = getString(R.string.give_at)

        val appName = StringUtils.getString(com.tencent.bugly.R.string.app_name)
        (findViewCached(R.id.tv_accountId) as TextView).text =
            "$appName ID：${UserSession.accountId}"

        (findViewCached(R.id.titleBar) as CommonTitleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish()
            }
        }

        (findViewCached(R.id.button_action) as Button).setOnClickListener {
            val inviteCode =
                (findViewCached(R.id.et_invite_code) as EditText).text.toString()
                    .ifBlank { null }
            if (inviteCode.isNullOrEmpty()) {
                ToastUtils.showShort("请输入邀请码")
                return@setOnClickListener
            }
            val value = viewModel
            val bindObservable = Observable.just(inviteCode)
                .subscribeOn(Schedulers.io())
                .map { value.userUseCase.bindInviteCode(it) }
            AutoDispose.autoDisposable(value).apply(bindObservable).subscribe {
                value.resultLiveData.postValue(it)
            }
        }
        (findViewCached(R.id.button_goto_auth) as Button).setOnClickListener {
            ARouter.getInstance().build(RouterPath.USER_AUTHENTICATION).navigation()
        }
        // Both the initial bind-state query and the bind request post here. So any successful
        // result shows "邀请成功" and leaves the screen.
        viewModel.resultLiveData.observe(this) {
            ToastUtils.showShort(
                if (it.isSuccess) {
                    "邀请成功"
                } else {
                    // A failure with no message falls back to the generic error string.
                    it.message ?: StringUtils.getString(R.string.something_went_wrong)
                }
            )
            if (it.isSuccess) {
                // Going through the dispatcher lets registered back callbacks run before the
                // activity finishes.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Loads the current invite state on the io scheduler, disposed with the view model
        val value = viewModel
        val observable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map { value.userUseCase.queryInviteBindState() }
            .onErrorReturn { error -> BindInviteCodeViewState(false, error.message) }
        AutoDispose.autoDisposable(value).apply(observable).subscribe {
            value.resultLiveData.postValue(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is applied again on every resume from bound. button_goto_auth stays hidden in
        // both states.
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
