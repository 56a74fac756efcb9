package com.zalmeza.sanaig.ui.invite

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase

class MyInviteCodeViewModel @ViewModelInject constructor(val userUseCase: AccountUseCase) :
    BaseViewModel() {

    /**
     * Filled with postValue from the io scheduler on every onResume load.
     */
    val resultLiveData = MutableLiveData<InviteCodeViewState>()
}
