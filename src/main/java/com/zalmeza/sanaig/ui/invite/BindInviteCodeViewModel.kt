package com.zalmeza.sanaig.ui.invite

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase

class BindInviteCodeViewModel @ViewModelInject constructor(val userUseCase: AccountUseCase) :
    BaseViewModel() {

    /**
     * Written with postValue from io threads; observers receive results on the main thread.
     */
    val resultLiveData = MutableLiveData<BindInviteCodeViewState>()

}
