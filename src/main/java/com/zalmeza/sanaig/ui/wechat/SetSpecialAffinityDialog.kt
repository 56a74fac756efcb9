/*
 * Centre popup over the affinity activity whose title and confirm label depend on whether a WeChat
 * is set. With a blank wechat it prompts the user to set one; otherwise it shows
 * affinityInfo.threshold and offers to change it. The confirm tap goes to ClickRouter together
 * with this dialog.
 */
package com.zalmeza.sanaig.ui.wechat

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.TextView
import app.click.ClickRouter
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.utils.SCenterPopupView

class SetSpecialAffinityDialog(
    activity: SetSpecialWechatAffinityActivity,
    val affinityInfo: AffinityInfo,
    val wechatInfo: UserWechatInfo,
    val onConfirm: () -> Unit,
) : SCenterPopupView(activity) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        val titleView = findViewById<TextView>(R.id.dialogTitle)
        val confirmBtn = findViewById<Button>(R.id.confirmBtn)
        // isBlank also treats a whitespace-only wechat as not set.
        if (wechatInfo.wechat.isBlank()) {
            confirmBtn.text = "去设置"
            titleView.text = "你还没有设置解锁的微信"
        } else {
            confirmBtn.text = "修改解锁亲密度"
            titleView.text = "当前解锁微信需要亲密度 ${affinityInfo.threshold}"
        }
        confirmBtn.setOnClickListener(ClickRouter(20, this))
    }

    override fun getImplLayoutId(): Int = R.layout.layout_set_special_affinity_dialog
}
