/*
 * A no-argument callback that, when invoked, shows the given user's WeChat info in the activity's
 * dialog; the user and info are fixed when it is built.
 */
package com.zalmeza.sanaig.ui.wechat

import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo

class ShowWechatAction(
    private val activity: UnlockWechatActivity,
    private val user: User,
    private val wechatInfo: UserWechatInfo
) : () -> Unit {
    override fun invoke() {
        activity.showWechatInfoDialog(user, wechatInfo)
    }
}
