/*
 * Hilt-injected view model that gives the affinity screen its account use case and repository. It
 * also holds one LiveData of ViewState, which the activity observes and its chains update.
 */
package com.zalmeza.sanaig.ui.wechat

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.api.FileRepository
import javax.inject.Inject

@HiltViewModel
class SetSpecialWechatAffinityViewModel @Inject constructor(
    val userUseCase: AccountUseCase,
    val repository: FileRepository,
) : BaseViewModel() {

    val stateLiveData: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * Every field has a default, so callers set only the ones they need, for example
     * ViewState(error = ...) after a failed save.
     */
    data class ViewState(
        val loading: Boolean = false,
        val error: Throwable? = null,
        val affinityInfo: AffinityInfo? = null,
        val wechatInfo: UserWechatInfo? = null,
        val newAffinity: String? = null,
    )
}
