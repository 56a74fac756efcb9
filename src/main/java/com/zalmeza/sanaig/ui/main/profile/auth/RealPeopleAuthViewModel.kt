/*
 * Shares the use case and result state between RealPeopleAuthActivity and its upload chain.
 */
package com.zalmeza.sanaig.ui.main.profile.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RealPeopleAuthViewModel @Inject constructor(
    val userUseCase: UserUseCase
) : BaseViewModel() {
    /**
     * By default there is no error and isSuccess is false; the activity posts states with one of
     * the two set.
     */
    data class RealPeopleAuthViewState(
        val error: Throwable? = null,
        val isSuccess: Boolean = false
    )

    val resultState = MutableLiveData<RealPeopleAuthViewState>()
}
