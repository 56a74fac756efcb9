/*
 * After each page load, fills the activity's title view from the WebView's title, but only while
 * the activity's own title is null or blank.
 */
package com.zalmeza.sanaig.ui.setting

import android.webkit.WebView
import android.webkit.WebViewClient

class WebCommonPageClient(private val activity: WebCommonActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (activity.title.isNullOrBlank()) {
            activity.titleView.value.text = activity.binding.webView.title
        }
    }
}
