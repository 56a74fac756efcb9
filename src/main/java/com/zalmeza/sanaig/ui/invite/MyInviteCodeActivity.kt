/*
 * Shows the user's own invite code and copies it to the clipboard. onCreate blocks screen capture,
 * wires the back, copy and auth buttons, and observes resultLiveData through a
 * DispatchingObserver. Every onResume posts a loading state and refetches the invitation on the io
 * scheduler, posting any failure as an error state. The chain is disposed with the view model's
 * scope.
 */
package com.zalmeza.sanaig.ui.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import com.zalmeza.sanaig.library.model.UserInvitationInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import androidx.activity.viewModels

@Route(path = "/app/user/invite/my")
@AndroidEntryPoint
class MyInviteCodeActivity : Hilt_MyInviteCodeActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_my_invite_code


    /**
     * Same cache as in BindInviteCodeActivity: a found view is stored, while a missing one returns
     * null and is looked up again next time.
     */
    private fun findViewCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    private val viewModel by viewModels<MyInviteCodeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )

        (findViewCached(R.id.titleBar) as CommonTitleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
        // Renders the code, title, content, rule and example; without a real name or bound
        // account the error layout with the auth button shows instead.
        viewModel.resultLiveData.observe(this, DispatchingObserver(6, this))
        (findViewCached(R.id.tv_my_code) as TextView).setOnClickListener {
            // Tapping the code and tapping the invite button both copy the text currently shown in
            // tv_my_code.
            copyInviteCode()
        }
        (findViewCached(R.id.button_invite) as Button).setOnClickListener {
            copyInviteCode()
        }
        (findViewCached(R.id.button_goto_auth) as Button).setOnClickListener {
            ARouter.getInstance().build("/app/auth/real-name").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads the invite code on the io scheduler, disposed with the view model
        val value = viewModel
        // GET /v1/account/invitation; a failure is posted as the error state.
        value.resultLiveData.postValue(InviteCodeViewState(loading = true))
        // Because this runs in onResume, returning from the real-name screen refetches the code.
        val observable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { value.userUseCase.api.api.getInvitation().onErrorResumeNext(androidx.constraintlayout.core.state.OooO00o_2<Throwable, Single<UserInvitationInfo>>(26)).toObservable() }
            .onErrorResumeNext { e: Throwable ->
                value.resultLiveData.postValue(InviteCodeViewState(error = e))
                Observable.empty()
            }
        observable.to(AutoDispose.autoDisposable(value)).subscribe(InviteCallbackDispatcher<UserInvitationInfo, Unit>(0, value))
    }

    /**
     * Copies whatever tv_my_code currently shows under the label inviteCode, including any text
     * present before the load fills it, then shows a toast.
     */
    fun copyInviteCode() {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "inviteCode",
            (findViewCached(R.id.tv_my_code) as TextView).text.toString()
        )
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("你的邀请码已复制到剪切板")
    }
}
