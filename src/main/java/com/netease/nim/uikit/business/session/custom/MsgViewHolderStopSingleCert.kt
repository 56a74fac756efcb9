/*
 * Shows a certificate card in the chat list without a bubble. inflateContentView looks up the
 * views once, and bindContentView then fills them for each bind. The paid flag on a
 * StopSingleCertAttachment picks the title and hint text, and for paid cards it records the
 * session in UserSession. Tapping the card routes to the certificate screen with the user id and
 * IM id taken from the session id.
 */
package com.netease.nim.uikit.business.session.custom

import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import android.widget.ImageView
import android.widget.TextView
import app.session.UserSession
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderStopSingleCert(adapter: BaseMultiItemFetchLoadAdapter) :
    MsgViewHolderBase(adapter) {

    private lateinit var imageView: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvHint: TextView


    private fun loadAvatar() {
        imageView.setImageResource(R.drawable.card_stop_single)
    }

    override fun bindContentView() {
        if (message.attachment is StopSingleCertAttachment) {
            val attachment = message.attachment as StopSingleCertAttachment
            // A paid card marks the session as paid. The has-check keeps repeated binds of the
            // same message from adding the session id again.
            if (attachment.paid) {
                if ( !UserSession.hasPaidStopSingleCert(message.sessionId) ) {
                    UserSession.addPaidStopSingleCert(message.sessionId)
                }
                tvTitle.text = "为我们申请了脱单证书"
                tvHint.text = "想留住幸福的感觉"

            } else {
                tvTitle.text = "申请平台脱单证书作为纪念"
                tvHint.text = "希望能和你幸福长长久久"
            }
        }
        // The image is set on every bind, even when the attachment is not a
        // StopSingleCertAttachment.
        loadAvatar()

    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_stopsinglecert
    }

    override fun inflateContentView() {
        imageView = findViewById(R.id.iv_cert)
        tvTitle = findViewById(R.id.tv_title)
        tvHint = findViewById(R.id.tv_hint)
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun onItemClick() {
        // The user id is resolved from the session id, so both extras describe the conversation
        // partner rather than the message sender.
        val userId = UserInfoHelper.getUserId(message.sessionId)
        val imId = message.sessionId
        ARouterProvider.getInstance().build("/app/user/stop_single_cert")
            .withString("userId", userId)
            .withString("imId", imId)
            .navigation()
    }

}
