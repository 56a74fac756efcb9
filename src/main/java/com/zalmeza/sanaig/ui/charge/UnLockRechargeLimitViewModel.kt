/*
 * Holds unlock-limit screen state in uiState. Callers replace the whole UiState through postValue,
 * including from IO threads.
 */
package com.zalmeza.sanaig.ui.charge

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import ui.CoinUseCase

class UnLockRechargeLimitViewModel(val walletUseCase: CoinUseCase) : BaseViewModel() {
    
    data class UiState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val finish: Boolean = false
    )

    val uiState = MutableLiveData<UiState>()
}
