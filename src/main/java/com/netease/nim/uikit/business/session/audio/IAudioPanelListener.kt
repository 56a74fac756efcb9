package com.netease.nim.uikit.business.session.audio

/**
 * Told by AudioPanel when the record button is pressed, and when it is released (cancel = true when
 * the finger left the button upwards or the gesture was cancelled).
 */
interface IAudioPanelListener {
    fun startRecord()

    fun completeRecord(cancel: Boolean)
}
