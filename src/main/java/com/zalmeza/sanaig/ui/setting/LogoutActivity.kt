/*
 * Shows the cancel-account screen from a layout resource. It sets the title and gives the title
 * bar a click handler tied to this activity. The button opens a confirm popup whose confirm action
 * is a dispatcher built with code 19.
 */
package com.zalmeza.sanaig.ui.setting

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import dagger.hilt.android.AndroidEntryPoint

/**
 * Cancelling the account: after a confirmation the account is cancelled on the server
 * (GET /v1/account/cancel) and the user is logged out.
 */
@AndroidEntryPoint
class LogoutActivity : Hilt_LogoutActivity() {

    override fun getLayoutId(): Int = R.layout.activity_logout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerCustomView.findViewById<TextView>(com.netease.yunxin.nertc.ui.R.id.tv_nav_title).text = "注销账号"
        titleBar.setListener(LogoutClickHandler(this))
        findViewById<Button>(R.id.btn_logout).setOnClickListener {
            // A new popup is built on each click. The three resource strings are its title, cancel
            // text and confirm text, in that order. No cancel listener is set, false keeps the
            // cancel button, and the last argument is the layout the popup uses.
            XPopup.Builder(this)
                .asConfirm(
                    getString(2131820559),
                    "注销后账号的资料、金币和钻石将无法恢复，确定要注销吗？",
                    getString(2131820546),
                    getString(2131820548),
                    InviteCallbackDispatcher<Any, Any>(19, this),
                    null,
                    false,
                    com.netease.yunxin.nertc.ui.R.layout.popup_confirm
                )
                .show()
        }
    }
}
