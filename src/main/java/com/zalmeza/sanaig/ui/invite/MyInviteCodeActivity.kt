package com.zalmeza.sanaig.ui.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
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

@Route(path = "/app/user/invite/my")
@AndroidEntryPoint
class MyInviteCodeActivity : Hilt_MyInviteCodeActivity() {

    override val layoutId: Int
        get() = R.layout.activity_my_invite_code

    private val viewCache = mutableMapOf<Int, View>()

    private fun findViewCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    private val viewModel by viewModels<MyInviteCodeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the invite code out of screenshots, screen recordings and the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )

        (findViewCached(R.id.titleBar) as CommonTitleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish()
            }
        }
        viewModel.resultLiveData.observe(this) {
            (findViewCached(R.id.tv_my_code) as TextView).text = it.result ?: "-"
        }
        (findViewCached(R.id.tv_my_code) as TextView).setOnClickListener {
            copyInviteCode()
        }
        (findViewCached(R.id.button_invite) as Button).setOnClickListener {
            copyInviteCode()
        }
        (findViewCached(R.id.button_goto_auth) as Button).setOnClickListener {
            ARouter.getInstance().build(RouterPath.USER_AUTHENTICATION).navigation()
        }
    }

    /**
     * Loading in onResume fetches the code again each time the screen returns, e.g. after the
     * authentication screen.
     */
    override fun onResume() {
        super.onResume()
        // Loads the invite code on the io scheduler, disposed with the view model
        val value = viewModel
        val observable = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map { InviteCodeViewState(value.userUseCase.getInviteCode()) }
            .onErrorReturn { InviteCodeViewState(null) }
        AutoDispose.autoDisposable(value).apply(observable).subscribe {
            value.resultLiveData.postValue(it)
        }
    }

    fun copyInviteCode() {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // This copies whatever the view shows, which may be "-" after a failed load.
        val clip = ClipData.newPlainText(
            "inviteCode",
            (findViewCached(R.id.tv_my_code) as TextView).text.toString()
        )
        // This replaces the current clipboard contents.
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("你的邀请码已复制到剪切板")
    }
}
