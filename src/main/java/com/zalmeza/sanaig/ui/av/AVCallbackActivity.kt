/*
 * When launched with an imId, logs an analytics event and shows a confirm popup with a title,
 * content text and a single confirm button. The popup view is built and configured by hand rather
 * than through a builder.
 */
package com.zalmeza.sanaig.ui.av

import app.analytics.AnalyticsTracker
import com.lxj.xpopup.impl.*
import android.os.Bundle
import androidx.camera.core.impl.OooOO0_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseActivity
import androidx.constraintlayout.core.state.OooO0O0_2
import com.lxj.xpopup.core.PopupInfo as ConfigReader

@Route(path = "/app/av/popup/callback")
class AVCallbackActivity: BaseActivity() {

    /**
     * Read only in onCreate. This activity has no onNewIntent, so a later intent's imId is never
     * acted on here.
     */
    @Autowired(name = "imId")
    @JvmField
    var imId: String? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_callback
  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below is skipped when imId is null, so no event is logged and no popup
        // appears.
        imId?.also {
            AnalyticsTracker.logEvent("av_show_callback", null)
            // The popup is built directly, so a fresh PopupInfo is attached by hand before show().
            val config = ConfigReader()
            val title = getString(R.string.title_av_callback)
            val content = getString(R.string.tips_av_callback_content)
            val confirmText = getString(R.string.tips_av_callback_reason)
            val confirmListener = OooOO0_2(11, this)
            val cancelListener = OooO0O0_2<Any, Any>(12)
            // Build the confirm popup directly and show it
            val popupView = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
            popupView.title = title
            popupView.content = content
            popupView.hint = null
            // A blank cancel text together with isHideCancel leaves confirm as the only visible
            // button.
            popupView.cancelText = ""
            popupView.confirmText = confirmText
            popupView.cancelListener = cancelListener
            popupView.confirmListener = confirmListener
            popupView.isHideCancel = true
            popupView.popupInfo = config
            popupView.show()
        }
    }
}
