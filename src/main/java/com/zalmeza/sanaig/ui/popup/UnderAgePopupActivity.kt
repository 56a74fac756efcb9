/*
 * Shows a minors-mode notice as a confirm popup over an activity whose own layout is empty, with
 * all text taken from string resources. The popup ignores taps outside it and hides its cancel
 * button. That leaves the confirm button, handled by ConfirmCaseHandler(8), as the only button
 * shown. Popup callbacks go to UnderAgePopupCallback.
 */
package com.zalmeza.sanaig.ui.popup

import android.os.Bundle
import com.lxj.xpopup.impl.*

import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.network.IndexedCaseHandler

import dagger.hilt.android.AndroidEntryPoint

import handlers.ConfirmCaseHandler

import com.lxj.xpopup.core.PopupInfo

/**
 * 未成年弹窗
 */
@Route(path = "/app/popup/under-age")
@AndroidEntryPoint
class UnderAgePopupActivity : Hilt_UnderAgePopupActivity() {

    val isDismissEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.empty_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val popupInfo = PopupInfo()
        // A tap outside the popup cannot close the notice.
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.xPopupCallback = UnderAgePopupCallback(this)
        val title = getString(R.string.minors_model)
        val content = getString(R.string.younger_desc)
        val confirmText = getString(R.string.check_rule)

        val confirmListener = ConfirmCaseHandler(8)
        // A cancel handler is still attached even though the button is hidden.
        val cancelListener = IndexedCaseHandler(24)
        val view = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
        view.setTitleContent(title, content, null)
        // The text is blank because isHideCancel below hides the button anyway.
        view.cancelText = ""
        view.confirmText = confirmText
        view.cancelListener = cancelListener
        view.confirmListener = confirmListener
        view.isHideCancel = true
        view.popupInfo = popupInfo
        view.show()
    }
}
