/*
 * When the page reports a null or blank title, shows the WebView's own title in the activity's
 * title view instead; a non-blank title changes nothing here.
 */
package com.zalmeza.sanaig.ui.setting

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebCommonChromeClient(private val activity: WebCommonActivity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title.isNullOrBlank()) {
            activity.titleView.value.text = activity.binding.webView.title
        }
    }
}
