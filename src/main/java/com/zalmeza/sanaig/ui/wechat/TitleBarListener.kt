/*
 * Routes title bar clicks and confirm callbacks for EditWechatActivity: a confirm starts deletion
 * through the view model, and title bar action 2 closes the screen.
 */
package com.zalmeza.sanaig.ui.wechat

import android.view.View
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * @param activity
 */
class TitleBarListener(private val activity: EditWechatActivity) : CommonTitleBar.OnTitleBarListener,
    OnConfirmListener {

    override fun onConfirm() {
        // 删除微信信息
        activity.viewModel.deleteWechat()
    }

    override fun onClicked(view: View?, action: Int, extra: String?) {
        when (action) {
            2 -> {
                activity.finish()
            }
        }
    }
}
