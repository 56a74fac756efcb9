/*
 * Shows a web page in a WebView for the /app/web/common route, with url and title supplied as
 * ARouter @Autowired fields. onCreate wires the title bar and the WebView's chrome and page
 * clients. It enables the settings below and only then loads the url, so the first load uses them.
 */
package com.zalmeza.sanaig.ui.setting

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.databinding.ActivityWebCommonBinding
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import dagger.hilt.android.AndroidEntryPoint
import com.netease.yunxin.nertc.ui.R as CR

@AndroidEntryPoint
@Route(path = "/app/web/common")
class WebCommonActivity : Hilt_WebCommonActivity<ActivityWebCommonBinding>(ActivityWebCommonBinding::inflate) {

    companion object {}

    @Autowired(name = "url")
    @JvmField
    var url: String? = null
    @Autowired(name = "title")
    @JvmField
    var title: String? = null
    /**
     * Lazy, so findViewById runs only after binding exists.
     */
    val titleView: Lazy<TextView> = lazy {
        binding.titleBar.centerCustomView.findViewById<TextView>(CR.id.tv_nav_title)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setListener(InviteCallbackDispatcher<Any, Any>(16, this))

        binding.webView.webChromeClient = WebCommonChromeClient(this)
        binding.webView.webViewClient = WebCommonPageClient(this)
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true

            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        // A null title keeps the layout's default text; a null url loads nothing.
        title?.let {
            titleView.value.text = it
        }

        url?.let {
            binding.webView.loadUrl(it)
        }
    }

}
