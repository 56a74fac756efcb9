/*
 * Makes the user-policy link text tappable. A tap opens the common web page route, passing the
 * user-policy URL and its localized title as extras.
 */
package com.zalmeza.sanaig.ui.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalmeza.sanaig.R
import StringUtil.AppConfig
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider

class UserPolicySpan(private val loginHomeFragment: LoginHomeFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Stops pending click or long-press events on the host view from firing after the span
        // handles the tap.
        widget.cancelPendingInputEvents()
        val title = loginHomeFragment.getString(R.string.policy)
        val url = AppConfig.USER_POLICY_URL
        ARouterProvider
            .getInstance()
            .build("/app/web/common")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The span keeps the link colour applied by super but is drawn without an underline.
        ds.isUnderlineText = false
    }
}
