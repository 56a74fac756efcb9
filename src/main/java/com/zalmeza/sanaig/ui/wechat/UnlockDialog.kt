/*
 * Center popup filled from the user and WeChat info given at construction. The copy button only
 * calls onCopy, so copying and closing are left to the caller.
 */
package com.zalmeza.sanaig.ui.wechat

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.utils.SCenterPopupView

/**
 * The unlocked WeChat id of [user]: avatar, name and id, and a button that copies the id
 * ([onCopy]).
 */
class UnlockDialog(
    context: Context,
    val user: User,
    val wechatInfo: UserWechatInfo,
    val onCopy: () -> Unit,
) : SCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_unlock_wechat

    override fun onCreate() {
        super.onCreate()
        // Without an avatar URL the image view keeps whatever the layout gives it; otherwise the
        // thumbnail size is loaded into it.
        user.getAvatarUrl(ImageSize.THUMBNAIL)?.let { url ->
            Glide.with(context).load(url).into(findViewById<ImageView>(R.id.coin_bg1))
        }
        // A null user name shows as empty text.
        findViewById<TextView>(R.id.second_label_5d6).text = user.userName ?: ""
        findViewById<TextView>(R.id.input_text_5e0).text = wechatInfo.wechat
        findViewById<Button>(R.id.button_action).setOnClickListener { onCopy() }
    }
}
