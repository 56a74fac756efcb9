/*
 * Makes the privacy-policy link text tappable. A tap opens the common web page route, passing the
 * privacy URL and localized title as extras.
 */
package com.zalmeza.sanaig.ui.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalmeza.sanaig.R
import StringUtil.AppConfig
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

class PrivacyPolicySpan(private val loginHomeFragment: LoginHomeFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Cancels pending clicks or long-presses on the host view so they do not also fire after
        // the span handles the tap.
        widget.cancelPendingInputEvents()
        val title = loginHomeFragment.getString(R.string.privacy)
        val url = AppConfig.PRIVACY_URL
        ARouterProvider
            .getInstance()
            .build("/app/web/common")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the default link colour from super and only removes the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
