/*
 * View model holding a FileRepository and one LiveData of StopSingleCertViewState for the activity
 * to observe. Every state field defaults to false or null.
 */
package com.zalmeza.sanaig.ui.wechat

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.StopSingleCertInfo
import app.api.FileRepository

class StopSingleCertViewModel(val repository: FileRepository) : BaseViewModel() {
    data class StopSingleCertViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val stopSingleCertInfo: StopSingleCertInfo? = null,
        val deleted: Boolean = false
    )

    /**
     * Created without an initial value, so observers receive nothing until a state is posted.
     */
    val success = MutableLiveData<StopSingleCertViewState>()
}
