package com.zalmeza.sanaig.ui.income

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.UserUseCase

class BindAlipayViewModel @ViewModelInject constructor(
    val userUseCase: UserUseCase,
) : BaseViewModel() {

    /**
     * The activity finishes on the first posted state whose error is null.
     */
    val bindResult = MutableLiveData<BindAlipayViewState>()

}
