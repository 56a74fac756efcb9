package com.zalmeza.sanaig.ui.wechat

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.StopSingleCertInfo
import repository.ApiRepository

class StopSingleCertViewModel(val repository: ApiRepository) : BaseViewModel() {
    /**
     * One immutable snapshot per emission. The defaults mean idle, with no data and no error.
     */
    data class StopSingleCertViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val certInfo: StopSingleCertInfo? = null,
        val success: Boolean = false
    )

    /**
     * Starts without a value until a snapshot is set.
     */
    val state = MutableLiveData<StopSingleCertViewState>()
}
