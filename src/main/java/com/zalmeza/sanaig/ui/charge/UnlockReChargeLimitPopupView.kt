/*
 * Confirmation popup with fixed title and notice text about the daily spending limit. It uses the
 * caller's confirm and cancel listeners, and a countdown that keeps the confirm button disabled
 * for about three seconds.
 */
package com.zalmeza.sanaig.ui.charge

import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.yunxin.nertc.ui.R

class UnlockReChargeLimitPopupView(
    context: Context,
    listener: OnConfirmListener,
    router: OnCancelListener
) : ConfirmPopupView(context, R.layout.popup_confirm) {
    
    var strConfirm: CharSequence = "确认"
    private val countdownTimer: UnlockCountdownTimer

    init {
        title = "要继续充值，请点击确认"
        content = "平台出于保护消费者的权益，默认所有用户都有一个单日消费限额。\n\n网络交友请理性消费，谨慎辨别。您的消费包括但不限于送出的虚拟礼物，是不可撤销和退还的，消费决策都需要自己负责。\n\n请确保您已经仔细阅读，完全理解并同意以上规则。"
        hint = ""
        confirmText = "确认"
        cancelText = context.getString(2131820546)

        cancelListener = router
        confirmListener = listener
        countdownTimer = UnlockCountdownTimer(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Starting the timer here, after super.onCreate, makes the countdown begin when the popup
        // is created rather than when it is constructed.
        countdownTimer.start()
    }
}
