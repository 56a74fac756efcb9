package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_bind_wechat.*

@AndroidEntryPoint
@Route(path = "/app/auth/wechat")
class BindWechatActivity : Hilt_BindWechatActivity() {

    override fun getLayoutId() = R.layout.activity_bind_wechat

    private val titleView: TextView by lazy {
        titleBar.centerCustomView.findViewById<TextView>(R.id.tv_nav_title)
    }

    private val viewModel: BindWechatViewModel by viewModels()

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
        button_bind.setOnClickListener {
            WX.auth(this)
        }

        // The screen closes only on an error-free state and stays open otherwise.
        viewModel.bindResult.observe(this) {
            if (it.error == null) finish()
        }

        // The key must match the posting side exactly. The String payload is passed back through
        // gotoBackWithData, and observing with this activity stops delivery once it is destroyed.
        LiveEventBus.get("WechatLoginSuccess", String::class.java)
            .observe(this) {
                gotoBackWithData(it)
            }
    }

}
