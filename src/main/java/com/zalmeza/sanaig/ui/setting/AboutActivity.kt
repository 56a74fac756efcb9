/*
 * Fills the about screen with a title, the app name and version, and four tappable rows. Three of
 * the rows build a handler from a numeric code and this activity on each click. The last row is
 * given a listener object once.
 */
package com.zalmeza.sanaig.ui.setting

import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.zalmeza.sanaig.databinding.ActivityAboutBinding
import com.zalmeza.sanaig.ui.income.BeianLinkClickListener
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * About: the app's version, the user agreement, the privacy policy and cancelling the account.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    companion object {
        const val ZERO = 0
    }

    private val titleView by lazy {
        // Looked up on first use inside the title bar's custom center view, using an id from the
        // nertc UI library's layout.
        binding.titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "关于我们"
        binding.titleBar.setListener(InviteCallbackDispatcher<Any, Any>(14, this))
        // Name and version name are joined by one space, both read from the installed package. For
        // example, an app named Foo at version 2.1 shows "Foo 2.1".
        binding.infoText1.text = "${AppUtils.getAppName()} ${AppUtils.getAppVersionName()}"
        // User agreement, privacy policy and the record-number lookup open in the web page;
        // cancelling the account opens its confirmation screen.
        binding.infoText2.text = "用户协议"
        // Each click creates a new handler and calls accept(Unit) on it at once. The number passed
        // in chooses the handler's action.
        binding.infoText2.setOnClickListener { SettingClickHandler(0, this).accept(Unit) }
        binding.infoText3.text = "隐私政策"
        binding.infoText3.setOnClickListener { ProfileAudioEventHandler(4, this).accept(Unit) }
        binding.infoText4.text = "注销账号"
        binding.infoText4.setOnClickListener { ProfileActionHandler(7, this).accept(Unit) }
        binding.infoText5.text = "ICP备案查询"
        binding.infoText5.setOnClickListener(BeianLinkClickListener(1))
    }
}
