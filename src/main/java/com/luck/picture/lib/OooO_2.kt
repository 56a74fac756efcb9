package com.luck.picture.lib

import android.view.View
import StringUtil.AppConfig
import android.widget.RadioButton
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmeza.sanaig.ui.setting.SettingActivity
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.WalletPlatform
import com.zalmeza.sanaig.ui.av.AVBillActivity
import com.zalmeza.sanaig.ui.av.AVPopupDialog
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.mycoin.widget.RechargeDialog

/**
 * Click listeners of several screens merged into one class, chosen by [code].
 * 4: the bill's finish button closes the bill. 5: the call pop-up's close button dismisses it.
 * 7: the verified real-name row of the withdraw detail opens real-name correction.
 * 13: the voice-sign recorder's retry drops the recording and starts over.
 * 15: the checkout's pay button pays with the checked platform and closes the checkout.
 * 16: the settings' privacy row opens the privacy policy.
 */
class OooO_2(val code: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            4 -> (target as AVBillActivity).finish()
            5 -> (target as AVPopupDialog).dismiss()
            7 -> {
                val fragment = target as WithDrawDetailFragment
                // Outside InComeActivity the click does nothing.
                (fragment.activity as? InComeActivity)?.navigateToRealNameAuth(true, fragment)
            }
            13 -> {
                val activity = target as ProfileAudioRecActivity
                activity.audioPlayer.stop()
                activity.viewModel.reset()
            }
            15 -> {
                val dialog = target as RechargeDialog
                val alipay = dialog.findViewById<RadioButton>(R.id.radio_alipay).isChecked
                dialog.walletCallback(if (alipay) WalletPlatform.ALIPAY else WalletPlatform.WECHAT)
                dialog.dismiss()
            }
            16 -> {
                val activity = target as SettingActivity
                ARouter.getInstance().build("/app/web/common")
                    .withString("url", AppConfig.PRIVACY_URL)
                    .withString("title", activity.getString(com.zalmeza.sanaig.R.string.privacy))
                    .navigation()
            }
            else -> throw IllegalStateException("no click action for code $code")
        }
    }
}
