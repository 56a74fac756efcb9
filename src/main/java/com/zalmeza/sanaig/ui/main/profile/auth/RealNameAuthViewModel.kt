/*
 * Holds the real-name screen's state: the certifyId that startCertify queries and resultState,
 * which the activity observes to dismiss loading, toast or finish.
 */
package com.zalmeza.sanaig.ui.main.profile.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RealNameAuthViewModel @Inject constructor(
    val userUseCase: UserUseCase
) : BaseViewModel() {
    val resultState = MutableLiveData<RealNameAuthViewState>()
    var certifyId: String? = null
}
