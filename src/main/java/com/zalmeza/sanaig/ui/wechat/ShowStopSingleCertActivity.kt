/*
 * Shows a couple's certificate from the StopSingleCertUserModel and validity flag in the launching
 * intent. onCreate fills the names and both avatars. When the flag is false it also shows a
 * single-button notice that the certificate is no longer valid. onStart attaches an animation
 * callback and decodes two SVGA files through the shared parser, while onStop halts both SVGA
 * views. Back press closes with a slide-out-bottom exit, the pair of the slide-in-bottom used when
 * StopSingleCertActivity opens this screen.
 */
package com.zalmeza.sanaig.ui.wechat

import android.os.Bundle
import com.lxj.xpopup.impl.ConfirmPopupView
import com.opensource.svgaplayer.SVGAParser
import com.zalmeza.sanaig.R
import androidx.constraintlayout.core.state.OooO0O0_2
import com.zalmeza.sanaig.base.BaseBindingActivity
import com.zalmeza.sanaig.databinding.ActivityShowStopsingleCertBinding
import com.zalmeza.sanaig.library.model.StopSingleCertUserModel
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.ui.setting.SettingClickHandler
import com.lxj.xpopup.core.PopupInfo
import java.net.URL

class ShowStopSingleCertActivity : BaseBindingActivity<ActivityShowStopsingleCertBinding>(ActivityShowStopsingleCertBinding::inflate) {

    /**
     * Null when the intent has no "model" extra; the model?.let block then leaves both titles and
     * both avatars unset.
     */
    var model: StopSingleCertUserModel? = null

    /**
     * Defaults to false when the extra is missing, so a launch without it shows the
     * invalid-certificate popup.
     */
    var valid: Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        // The explicit finish lets overridePendingTransition apply right after; 0 means the screen
        // underneath gets no enter animation.
        finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = intent.getParcelableExtra("model")
        valid = intent.getBooleanExtra("valid", false)

        model?.let {
            // A Kotlin string template prints a null name as "null", so a missing female name
            // gives "Alice & null".
            binding.titleFront.text = "${it.maleUserName} & ${it.femaleUserName}"
            binding.titleReverse.text = "在${getString(com.tencent.bugly.R.string.app_name)}平台脱单成功"

            // The male avatar goes into frontViewFour and the female avatar into frontViewW.
            ImageLoader.loadImage(this, 0, binding.frontViewFour, it.maleAvatar)
            ImageLoader.loadImage(this, 0, binding.frontViewW, it.femaleAvatar)
        }

        if (!valid) {
            val string = getString(R.string.Done)
            val popupInfo = PopupInfo()
            // Back press and outside touches cannot close the popup, so its confirm button is the
            // only way out; it is destroyed on dismiss.
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDestroyOnDismiss = true
            val confirmListener = ProfileAudioEventHandler(6, this)
            val cancelListener = OooO0O0_2<Any, Any>(12)
            val popupView = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
            popupView.title = "脱单证书已失效"
            popupView.content = "双方亲密度不足，脱单证书已经失效。如果想要恢复证书，请重新提升亲密度到解锁亲密度。"
            popupView.hint = null
            popupView.cancelText = ""
            popupView.confirmText = string
            popupView.cancelListener = cancelListener
            popupView.confirmListener = confirmListener
            // The cancel button is hidden and its text is empty, leaving confirmText as the only
            // visible action.
            popupView.isHideCancel = true
            popupView.popupInfo = popupInfo
            popupView.show()
            // Shift the notice dialog down below the certificate header
            popupView.y = popupView.y + 100
        }

        binding.titleBar.setListener(SettingClickHandler(2, this))
    }

    override fun onStart() {
        super.onStart()
        // The callback is set again on every onStart, before either decode starts.
        binding.displayImageSvgQ.callback = StopCertAnimationListener(this)
        val parser = SVGAParser.Companion.shareParser()
        // Both files are decoded again on every onStart; each result goes to its own listener
        // object holding this activity.
        parser.decodeFromURL(URL("https://cdn.example/image/1b1b5b3a23b33ca4bdb6ed476b9576a3.svga"), StopCertVideoLoadListener(this))
        parser.decodeFromURL(URL("https://cdn.example/image/66767ec674afd2ecf4231e7384b95e80.svga"), ShowStopSingleCertSvgaCallback(this))
    }

    override fun onStop() {
        super.onStop()
        // Each view is stopped with its own clearsAfterStop setting, so whether the last frame is
        // cleared follows that view's configuration.
        binding.displayImageSvgZ.stopAnimation(binding.displayImageSvgZ.clearsAfterStop)
        binding.displayImageSvgQ.stopAnimation(binding.displayImageSvgQ.clearsAfterStop)
    }

}
