/*
 * Hilt-injected view model exposing AccountUseCase and a mutable contacts LiveData that
 * AffinityContactFragment observes.
 */
package com.zalmeza.sanaig.ui.main.message

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AffinityContactViewModel @Inject constructor(
    val userUseCase: AccountUseCase
) : BaseViewModel() {

    val contacts = MutableLiveData<AffinityContactViewState>()
}
