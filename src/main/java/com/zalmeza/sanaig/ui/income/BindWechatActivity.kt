package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.click.ClickRouter
import autodispose2.autoDispose
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/app/auth/wechat")
class BindWechatActivity : Hilt_BindWechatActivity() {

    override fun getLayoutId() = R.layout.activity_bind_wechat

    private val titleBar: CommonTitleBar
        get() = findViewById(R.id.titleBar)

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    val viewModel: Lazy<BindWechatViewModel> = lazy { ViewModelProvider(this).get(BindWechatViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and the recent-apps
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        titleView.text = getString(R.string.bind_wechat)

        titleBar.setListener(BindWechatActions(this))
        // Confirms the real name first, then sends WeChat's SendAuth request.
        findViewById<Button>(R.id.button_bind).setOnClickListener(ClickRouter(9, this))

        // A finished binding closes the screen with RESULT_OK; errors are shown.
        viewModel.value.bindResult.observe(this, ActivityResultObserver(3, this))

        // The key must match the posting side exactly (WXEntryActivity posts the auth code).
        // Observing with this activity delivers only while it is active.
        LiveEventBus.get("WechatLoginSuccess", String::class.java)
            .observe(this) {
                bindWechat(it)
            }
    }

    /** POST /v1/account/auth/wechat with the code WeChat returned. */
    private fun bindWechat(code: String) {
        showLoading()
        val model = viewModel.value
        model.userUseCase.api.api.authWechat(code).toObservable()
            .autoDispose(model)
            .subscribe({ model.bindResult.postValue(BindWechatViewState(bindSuccess = true)) },
                androidx.camera.core.impl.o00O0O_2(21, model))
    }

}
