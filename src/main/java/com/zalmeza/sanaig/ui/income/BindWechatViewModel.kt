package com.zalmeza.sanaig.ui.income

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.UserUseCase

class BindWechatViewModel @ViewModelInject constructor(
    val userUseCase: UserUseCase,
) : BaseViewModel() {

    /**
     * The activity observes this and closes when a state carries no error.
     */
    val bindResult = MutableLiveData<BindWechatViewState>()

}
