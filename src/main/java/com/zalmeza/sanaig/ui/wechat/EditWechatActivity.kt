/*
 * Screen for viewing and editing the user's WeChat id. It wires the title bar and two buttons to
 * their handlers, observes the view model's state, and fills the input from the session cache.
 * When the cache holds nothing, it starts a background load instead, and the load's result is
 * posted to the view model's state rather than written into the input here.
 */
package com.zalmeza.sanaig.ui.wechat

import autodispose2.AutoDispose
import android.os.Bundle
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.R

import com.zalmeza.sanaig.databinding.ActivityEditWechatBinding
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import androidx.activity.viewModels

/**
 * 微信信息设置
 */
@AndroidEntryPoint
@Route(path = "/app/user/wechat_editor")
class EditWechatActivity : Hilt_EditWechatActivity<ActivityEditWechatBinding>(ActivityEditWechatBinding::inflate) {

    val viewModel: EditWechatViewModel by viewModels()

    /**
     * 设置微信信息
     */
    fun showWechatInfo() {
        // The input is changed only when the session holds WeChat info; otherwise it keeps its
        // current text.
        if (UserSession.userWechat != null) {
            binding.inputText.setText(UserSession.userWechat?.wechat ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.infoText.text = getString(R.string.hint_wechat_info)
        binding.titleBar.setListener(TitleBarListener(this))
        binding.firstButton.setOnClickListener(com.luck.picture.lib.adapter.OooO00o_2(15, this))
        binding.secondButton.setOnClickListener(ClickRouter(19, this))
        viewModel.state.observe(this, ActivityResultObserver(13, this))

        // 未获取到微信信息
        if (UserSession.userWechat == null) {
            val model = viewModel
            // Order of steps: post a loading state on an io thread, then fetch the info, then post
            // it as state through SaveResultHandler with index 0. A failure ends in an error state
            // instead.
            val observable = Observable.just(Unit).subscribeOn(Schedulers.io())
                .doOnNext(WechatRequestHandler(model, 0))
                .flatMap(DeleteWechatHandler(model))
            // The subscription is tied to the view model's scope rather than the activity's.
            observable.to(AutoDispose.autoDisposable(model)).subscribe(SaveResultHandler(model, 0))
        } else {
            showWechatInfo()
        }
    }
}
