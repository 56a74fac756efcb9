/*
 * Youth-mode password screen whose layout depends on step, read from the "kAction" intent extra.
 * The code input listener fills password and toggles the button, and ClickRouter(22) handles the
 * button. Each resume posts a delayed task, and each pause hides the keyboard.
 */
package com.zalmeza.sanaig.ui.youth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.core.impl.OooOOO0_2
import app.click.ClickRouter
import com.zalmeza.sanaig.base.BaseBindingActivity
import com.zalmeza.sanaig.databinding.ActivityYouthPasswordBinding
import com.zalmeza.sanaig.ui.main.profile.InviteBindClickListener
import com.zalmeza.sanaig.ui.setting.SettingClickHandler
import app.session.UserSession
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils

class YouthPasswordActivity :
    BaseBindingActivity<ActivityYouthPasswordBinding>(YouthPasswordBindingInflater) {
    /**
     * Null until YouthPasswordInputListener reports a complete code, and stays at the last
     * completed code afterwards.
     */
    var password: String? = null
    val titleView = lazy {
        binding.titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }
    /**
     * The factory runs on first access of value and builds a plain instance.
     */
    val viewModel = lazy(YouthPasswordViewModelFactory)

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Stays SET_PASSWORD when the intent carries no "kAction" extra.
     */
    var step: YouthPasswordStep = YouthPasswordStep.SET_PASSWORD
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val pageName = intent.getStringExtra("kAction")
        pageName?.let {
            // valueOf needs an exact constant name: "VERIFY_PASSWORD" gives VERIFY_PASSWORD, while
            // any other text such as "verify" throws IllegalArgumentException.
            step = YouthPasswordStep.valueOf(pageName)
        }
        val appName: String = StringUtils.getString(com.tencent.bugly.R.string.app_name)
        binding.subtitleText.text = "$appName ID：${UserSession.accountId}"


        // The when covers all three steps; only VERIFY_PASSWORD shows textView, whose clicks go to
        // InviteBindClickListener(1).
        when (step) {
            YouthPasswordStep.SET_PASSWORD -> {
                titleView.value.text = StringUtils.getString(2131821627)
                binding.titleText.text = "请设置密码"
                binding.textView.visibility = View.GONE
            }

            YouthPasswordStep.REPEATED_PASSWORD -> {
                titleView.value.text = StringUtils.getString(2131821627)
                binding.titleText.text = "请确认密码"
                binding.textView.visibility = View.GONE

            }

            YouthPasswordStep.VERIFY_PASSWORD -> {
                titleView.value.text = StringUtils.getString(2131821625)
                binding.titleText.text = "请输入密码"
                binding.textView.visibility = View.VISIBLE
            }
        }

        // 标题栏
        binding.titleBar.setListener(SettingClickHandler(4, this))
        binding.button.setOnClickListener(
            ClickRouter(
                22,
                this
            )
        )
        binding.codeInput.setOnInputListener(YouthPasswordInputListener(this))
        binding.textView.setOnClickListener(InviteBindClickListener(1))
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it does not stay open when the screen leaves the
        // foreground.
        KeyboardUtils.hideSoftInput(this)
    }


    override fun onResume() {
        super.onResume()

        // Runs the posted task 200 ms after resume on the main thread, so it comes after the
        // resume work has finished.
        Handler(Looper.getMainLooper()).postDelayed(
            OooOOO0_2(19, this), 200
        )

    }
}
