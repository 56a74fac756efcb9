/*
 * Holds the injected AccountUseCase, whose api MyInviteCodeActivity calls directly, and the invite
 * code states that activity observes. It also scopes that activity's subscription.
 */
package com.zalmeza.sanaig.ui.invite

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase

@HiltViewModel
class MyInviteCodeViewModel @Inject constructor(val userUseCase: AccountUseCase) :
    BaseViewModel() {

    val resultLiveData = MutableLiveData<InviteCodeViewState>()
}
