/*
 * Youth-mode screen: onCreate adapts the title, button text and back button to whether UserSession
 * reports youth mode as open. It then fills a notice with the app name and hands title-bar and
 * button clicks to ProfileActionHandler(14) and ClickRouter(21).
 */
package com.zalmeza.sanaig.ui.youth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import app.session.UserSession
import com.blankj.utilcode.util.StringUtils
import com.zalmeza.sanaig.databinding.ActivityYouthModeBinding

/**
 *  青少年模式
 */
@Route(path = "/app/youth/home")
class YouthModeActivity :
    Hilt_YouthModeActivity<ActivityYouthModeBinding>(YouthModeBindingInflater) {
    /**
     * Lazy because the binding is only usable after super.onCreate, and the first read happens
     * after that call.
     */
    val titleView = lazy {
        binding.titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appName = StringUtils.getString(com.tencent.bugly.R.string.app_name)
        if (UserSession.isYouthModeOpen()) {
            titleView.value.text = StringUtils.getString(2131821628)
            binding.button.text = StringUtils.getString(2131821625)
            // While youth mode is open the back button is hidden, so it cannot be used to leave
            // this screen.
            binding.titleBar.leftImageButton.visibility = View.GONE
        } else {
            titleView.value.text = StringUtils.getString(2131821626)
            binding.button.text = StringUtils.getString(2131821627)
            binding.titleBar.leftImageButton.visibility = View.VISIBLE
        }

        // appName is inserted into the notice twice, so a renamed app updates both mentions.
        binding.textView.text = "青少年模式中，${appName}将不会为你提供服务，需要输入密码关闭青少年模式，才能继续使用${appName}。\n\n" +
            "${appName}是交友脱单平台，禁止未满18周岁的未成年人注册使用，若您是未成年人，请退出应用，感谢您的配合！"
        binding.titleBar.setListener(ProfileActionHandler(14, this))
        binding.button.setOnClickListener(ClickRouter(21, this))
    }
}
