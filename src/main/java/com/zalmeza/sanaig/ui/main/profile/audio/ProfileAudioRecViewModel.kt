/*
 * Tracks one voice-recording session for the recording screen: uiState carries a RecordState plus
 * an optional VoiceSign, and duration counts elapsed seconds. tickDuration drives the count by
 * reposting itself on the main-thread Handler every second. reset is what stops it: it clears
 * every pending callback and returns the file, duration and state to their starting values.
 */
package com.zalmeza.sanaig.ui.main.profile.audio

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.VoiceSign
import com.zalmeza.sanaig.usecase.AccountUseCase
import java.io.File

class ProfileAudioRecViewModel(val userUseCase: AccountUseCase) : BaseViewModel() {

    enum class RecordState {
        INIT,
        RECORDING,
        FAILED,
        COMPLETED,
        LOADING,
        SUCCESS
    }

    data class RecordUiState(
        val state: RecordState,
        val sign: VoiceSign?,
    ) {
        override fun toString(): String = "PageInfo(state=$state, extra=$sign)"
    }

    val mainHandler = Handler(Looper.getMainLooper())
    var recordStartMillis = 0L
    var recordFile: File? = null
    val duration = MutableLiveData<Int>()
    val uiState = MutableLiveData<RecordUiState>()

    fun reset() {
        recordFile = null
        duration.value = 0
        uiState.value = RecordUiState(RecordState.INIT, null)
        // Passing null removes every callback and message on this handler, which ends any running
        // tickDuration chain; without it the count would keep climbing after reset.
        mainHandler.removeCallbacksAndMessages(null)
    }

    // Adds one second to the recorded duration and schedules the next tick.
    fun tickDuration() {
        // An unset counter is treated as 0, so the first tick after construction posts 1.
        duration.postValue((duration.value ?: 0) + 1)
        // The chain has no stop condition of its own; only reset, by clearing the handler, ends
        // it.
        mainHandler.postDelayed({ tickDuration() }, 1000)
    }
}
