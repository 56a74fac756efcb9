/*
 * Counts down three seconds in one-second ticks, keeping the confirm button disabled and showing
 * the seconds left. When done, it re-enables the button with its plain label.
 */
package com.zalmeza.sanaig.ui.charge

import android.os.CountDownTimer

/**
 * Countdown timer for confirm button
 */
internal class UnlockCountdownTimer(val view: UnlockReChargeLimitPopupView) : CountDownTimer(3000L, 1000L) {
    
    override fun onFinish() {
        val confirmTextView = view.confirmTextView
        confirmTextView.isEnabled = true
        confirmTextView.text = view.strConfirm
    }

    override fun onTick(millisUntilFinished: Long) {
        val confirmTextView = view.confirmTextView
        confirmTextView.isEnabled = false
        // For example, at 2400 ms left, 2400/1000+1 gives 3, so the button shows the confirm label
        // followed by (3).
        confirmTextView.text = java.lang.StringBuilder(view.strConfirm.toString())
            .append(" (%s)")
            .toString().format((millisUntilFinished / 1000 + 1).toString())
    }
}
