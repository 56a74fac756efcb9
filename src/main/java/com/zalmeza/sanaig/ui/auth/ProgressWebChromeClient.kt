/*
 * Enables the sign button once the contract page's load progress passes 80.
 */
package com.zalmeza.sanaig.ui.auth

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(
    private val activity: TransContractActivity
) : WebChromeClient(){

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // 81 or more enables it; nothing here disables it again.
        if (newProgress > 80){
            activity.binding.signContract.isEnabled = true
        }
    }
}
