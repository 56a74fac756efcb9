/*
 * Hosts one profile popup for the injected user. It shows the popup on create and again on each
 * new intent, and finishes when the current popup is dismissed or no user is present.
 */
package com.zalmeza.sanaig.ui.av

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import com.lxj.xpopup.interfaces.SimpleCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseActivity
import com.zalmeza.sanaig.library.model.User
import com.lxj.xpopup.XPopup as PopupFactory
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

@Route(path = "/app/av/popup/call")
class AVPopupActivity : BaseActivity() {
  override fun getLayoutId(): Int {
    return R.layout.activity_callback
  }

  override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouterProvider.getInstance()
        ARouterProvider.getInstance().inject(this)
        showPopup()
    }

    var dialog: AVPopupDialog? = null

    fun showPopup() {
        // The old dialog is cleared before a new one is made. Its onDismiss therefore sees dialog
        // as null or as the new popup, and does not finish the activity.
        dialog?.dismiss()
        dialog = null
        // also returns user itself, so the trailing finish() runs only when user is null.
        user?.also {
            AnalyticsTracker.logEvent("av_show_popup", mapOf("user_id" to it.id))
            val builder = PopupFactory.Builder(this)
            builder.dismissOnBackPressed(true)
            builder.dismissOnTouchOutside(true)
            builder.setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(view: BasePopupView) {
                    // Only dismissing the current popup, by back press or a touch outside, closes
                    // the activity.
                    if (this@AVPopupActivity.dialog == view) finish()
                }
            })
            // asCustom hands the popup to the builder, with its dismiss options and callback,
            // before show().
            AVPopupDialog(this, it).also { popup ->
                builder.asCustom(popup)
                popup.show()
                dialog = popup
            }
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPopup()
    }

    @JvmField
    @Autowired(name = "user")
    var user: User? = null
}
