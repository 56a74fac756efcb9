/*
 * Holds the injected AccountUseCase and the bind states that BindInviteCodeActivity observes. The
 * activity passes this view model to its request helpers and uses it as the AutoDispose scope.
 */
package com.zalmeza.sanaig.ui.invite

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase

@HiltViewModel
class BindInviteCodeViewModel @Inject constructor(val userUseCase: AccountUseCase) :
    BaseViewModel() {

    val resultLiveData = MutableLiveData<BindInviteCodeViewState>()

}
