/*
 * Shows an invite card without a bubble, displaying the sender's avatar. Taps on cards 24 or more
 * hours old only show an expiry toast. Newer cards open the unlock screen with the sender's user
 * id, the session id and a fixed request source.
 */
package com.netease.nim.uikit.business.session.custom

import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import android.widget.ImageView
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.blankj.utilcode.util.TimeUtils

class MsgViewHolderWechatInvite(adapter: BaseMultiItemFetchLoadAdapter) :
    MsgViewHolderBase(adapter) {

    private lateinit var avatar: ImageView

    private fun loadAvatar() {
        // The avatar comes from the sender account of the message, not the session, so it shows
        // whoever sent the card.
        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.fromAccount)
        val url = userInfo.avatar
        ImageLoader.loadRoundedImage(avatar, url, R.drawable.nim_avatar_default, 16)

    }

    override fun bindContentView() {
        loadAvatar()
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_wechatinvite
    }

    override fun inflateContentView() {
        avatar = findViewById(R.id.avatar)
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun onItemClick() {
        // 只能点击24小时内的卡片
        val hourDiff: Long = Math.abs(TimeUtils.getTimeSpanByNow(message.time, 3600000))
        if (hourDiff >= 24) {
            ToastHelper.showToast(context, context.getString(R.string.invite_wechat_card_expire))
            return
        }

        // userId follows the message sender, while imId is the session id.
        val userId = UserInfoHelper.getUserId(message.fromAccount)
        val imId = message.sessionId
        ARouterProvider.getInstance().build("/app/user/unlock_wechat")
            .withString("userId", userId)
            .withString("imId", imId)
            .withString("requestSource", "2")
            .navigation()
    }

}
