/*
 * Routes the WeChat binding screen's title-bar clicks and dialog confirmation to its activity.
 * Confirming shows loading and sends a WeChat SendAuth request through the shared WxApiProvider
 * API. This class clears the loading state only when WeChat is not installed. When the request is
 * sent, it never dismisses the loading state.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.lxj.xpopup.interfaces.OnConfirmListener
import app.wechat.WxApiProvider

class BindWechatActions(private val activity: BindWechatActivity) : CommonTitleBar.OnTitleBarListener, OnConfirmListener {

    // Starts the WeChat auth request, or shows a hint when WeChat is not installed.
    override fun onConfirm() {
        activity.showLoading()
        if (WxApiProvider.wxApi.isWXAppInstalled) {
            val request = SendAuth.Req()
            with(request) {
                scope = "snsapi_userinfo"
                state = "sanaig"
            }
            WxApiProvider.wxApi.sendReq(request)
        } else {
            activity.dismissLoading()
            ToastUtils.showShort(R.string.wx_auth_need_install_out)
        }
    }

    /**
     * Button index 2 finishes the activity, and every other index does nothing.
     */
    override fun onClicked(view: View?, buttonIndex: Int, text: String?) {
        if (buttonIndex == 2) {
            activity.finish()
        }
    }
}
