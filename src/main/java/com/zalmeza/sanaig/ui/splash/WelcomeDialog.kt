/*
 * Centered consent popup that shows a notice naming the app. The two bracketed agreement titles in
 * it are tappable links that open the common web page through ARouter, passing a URL and a title.
 * The refuse button is wired to ClickHandler(4) and the OK button to OooO_2(11, this). onAccept is
 * the caller's accept callback; SplashActivity passes one that saves consent and navigates.
 */
package com.zalmeza.sanaig.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import app.ui.click.ClickHandler
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.bugly.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import StringUtil.AppConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.camera.view.OooO_2

class WelcomeDialog(
    context: Context,
    val onAccept: () -> Unit
) : CenterPopupView(context) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        val name = StringUtils.getString(R.string.app_name)
        val textView = findViewById<TextView>(R.id.tvContent)
        // A transparent highlight hides the colored flash that TextView draws over a pressed link.
        textView.highlightColor = ColorUtils.getColor(com.netease.yunxin.nertc.ui.R.color.transparent)
        val text = SpannableString(
            "在你使用" +
                name +
                " APP 前，请认真阅读并了解《用户协议》和《隐私协议》。点击同意即表示你已阅读并同意全部条款。 "
        )
        // Both link spans draw in the accent color with the underline turned off, and differ only
        // in the title string and URL they pass to the web page.
        val policySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = context.getString(R.string.policy)
                val url = AppConfig.USER_POLICY_URL

                ARouter.getInstance()
                ARouter.getInstance().build("/app/web/common")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = context.getString(R.string.privacy)
                val url = AppConfig.PRIVACY_URL

                ARouter.getInstance()
                ARouter.getInstance().build("/app/web/common")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        // Each link covers its title with the brackets, wherever the app name puts it.
        val policyStart = text.indexOf("《用户协议》")
        val privacyStart = text.indexOf("《隐私协议》")
        // Each bracketed title is six characters long, two brackets and four characters, so the
        // end is start + 6; a title found at 20 covers 20 through 25. Both titles are literal
        // parts of the string built above, so indexOf finds them. EXCLUSIVE_INCLUSIVE means text
        // inserted right after a title would join its link.
        text.setSpan(policySpan, policyStart, policyStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        text.setSpan(privacySpan, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val accentSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        textView.text = text
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // handlers.
        textView.movementMethod = LinkMovementMethod.getInstance()

        findViewById<View>(R.id.tvRefuse).setOnClickListener(ClickHandler(4))
        findViewById<View>(R.id.tvOk).setOnClickListener(OooO_2(11, this))
    }

    override fun getImplLayoutId(): Int {
        // onCreate looks up tvContent, tvRefuse and tvOk by id, so this layout must contain all
        // three.
        return R.layout.dialog_welcome
    }
}
