/*
 * Shows a centered popup announcing that a contact is online, with the contact's avatar, display
 * name, an intimacy reading and a fixed invitation line. The caller supplies the user, the
 * intimacy as text and a no-argument action; pressing the confirm button closes the popup and then
 * runs that action.
 */
package com.zalmeza.sanaig.im

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import app.session.RemoteConfig2
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.netease.yunxin.nertc.ui.R
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.zalmeza.sanaig.library.utils.SCenterPopupView
import java.text.DecimalFormat
import mehdi.sakout.fancybuttons.FancyButton

internal class ContactOnlineDialog(
    activity: Activity,
    private val userInfo: UserInfo,
    private val intimacy: String,
    private val callback: () -> Unit
) : SCenterPopupView(activity) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        val icon = findViewById<ImageView>(R.id.iv_icon)
        val title = findViewById<TextView>(R.id.tv_title)
        val affinity = findViewById<TextView>(R.id.tv_affinity)
        val contact = findViewById<TextView>(R.id.iv_contact)
        val confirm = findViewById<FancyButton>(R.id.tv_confirm)

        val context = context
        val userInfo = userInfo

        ImageLoader.loadImage(context, R.drawable.nim_avatar_default, icon, userInfo.avatar)

        val name: String = UserInfoHelper.getUserDisplayName(userInfo.account)
        title.text = "$name 上线啦"

        // Default text is the raw intimacy plus " ℃". If it parses and exceeds the configured
        // maximum, the maximum is shown instead, with at most two decimals and a plus sign: with a
        // maximum of 100.0, "150.5" gives "100+ ℃", while "80" stays "80 ℃".
        var intimacyT = String.format("%s ℃", intimacy)
        try {
            val value: Double = intimacy.toDouble()
            if (value > RemoteConfig2.getUnlockMaxAffinity()) {
                intimacyT =
                    DecimalFormat("0.##").format(RemoteConfig2.getUnlockMaxAffinity()) + "+ ℃"
            }
        } catch (ignored: Exception) {
        }
        affinity.text = "亲密度 $intimacyT"

        contact.text = "终于在线了，这么久没聊天快去打个招呼吧！"

        // The popup is dismissed before the callback runs, so the action starts after the popup
        // begins closing.
        confirm.setOnClickListener {
            dismiss()
            callback()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_contact_online
    }
}
