/*
 * Shows a confirm popup asking the user to complete real-name verification, over an activity whose
 * own layout is empty. Title and content come from the route's extras and fall back to a string
 * resource and a fixed message when absent. Confirm and cancel go to case-numbered handlers, and
 * popup callbacks go to RealNameAuthPopupCallback.
 */
package com.zalmeza.sanaig.ui.popup

import android.os.Bundle
import com.lxj.xpopup.impl.*

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.network.IndexedCaseHandler
import com.zalmeza.sanaig.ui.main.message.TargetCaseHandler

import dagger.hilt.android.AndroidEntryPoint

import com.lxj.xpopup.core.PopupInfo

/**
 * 实名认证弹窗
 *
 * 用于在触发了需要实名认证的操作时显示。
 *
 * 支持通过 Intent 传递标题 (title) 和内容 (content)。
 */
@Route(path = "/app/popup/real-name")
@AndroidEntryPoint
class RealNameAuthPopupActivity : Hilt_RealNameAuthPopupActivity() {

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    @JvmField
    @Autowired(name = "content")
    var content: String? = null

    override fun getLayoutId(): Int {
        return R.layout.empty_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only null falls back to a default. An empty string passed in the extras is shown as
        // given.
        val dialogTitle = title ?: getString(R.string.Tip)
        val dialogContent = content ?: "进行下一步操作前，请先完成实名认证"

        val popupInfo = PopupInfo()
        popupInfo.xPopupCallback = RealNameAuthPopupCallback(this)
        // The confirm handler receives this activity and the cancel handler does not.
        val confirmListener = TargetCaseHandler(7, this)
        val cancelListener = IndexedCaseHandler(23)
        val view = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
        view.setTitleContent(dialogTitle, dialogContent, null)
        view.cancelText = "取消"
        view.confirmText = "去认证"
        view.cancelListener = cancelListener
        view.confirmListener = confirmListener
        // The cancel button stays visible here, unlike in the under-age popup.
        view.isHideCancel = false
        view.popupInfo = popupInfo
        view.show()
    }
}
