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
import o00000oo.OooOo00_2
import o00000oo.o00oO0o_2
import config.AppConfig
import Oooo0OO.Oooo0_2
import com.luck.picture.lib.camera.view.OooO_2

class WelcomeDialog(
    context: Context,
    private val onAccept: () -> Unit
) : CenterPopupView(context) {

    @SuppressLint("SetTextI18n")
    override fun OooOO0() {
        val name = o00oO0o_2.OooO0O0(R.string.app_name)
        val textView = findViewById<TextView>(R.id.tvContent)
        // A transparent highlight hides the tap background on the two links.
        textView.highlightColor = OooOo00_2.OooO00o(com.netease.yunxin.nertc.ui.R.color.transparent)
        val text = SpannableString(
            "在你使用" +
                name +
                " APP 前，请认真阅读并了解《用户协议》和《隐私协议》。点击同意即表示你已阅读并同意全部条款。 "
        )
        val policySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = context.getString(R.string.policy)
                val url = AppConfig.USER_POLICY_URL

                Oooo0_2.OooO0OO()
                Oooo0_2.OooO0O0("/app/web/common")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = OooOo00_2.OooO00o(com.netease.nim.uikit.R.color.colorAccent)
                // The links are drawn in the accent colour without an underline.
                ds.isUnderlineText = false
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val title = context.getString(R.string.privacy)
                val url = AppConfig.PRIVACY_URL

                Oooo0_2.OooO0OO()
                Oooo0_2.OooO0O0("/app/web/common")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = OooOo00_2.OooO00o(com.netease.nim.uikit.R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        // The offsets are fixed. The 4 leading characters, the name and 15 more characters put
        // 《用户协议》 at 21–27 and 《隐私协议》 at 28–34 only for a two-character app name. Any other length
        // shifts both links.
        text.setSpan(policySpan, 21, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        text.setSpan(privacySpan, 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val accentSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = OooOo00_2.OooO00o(com.netease.nim.uikit.R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        textView.text = text
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()

        findViewById<View>(R.id.tvRefuse).setOnClickListener(ClickHandler(4))
        findViewById<View>(R.id.tvOk).setOnClickListener(OooO_2(11, this))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_welcome
    }
}
