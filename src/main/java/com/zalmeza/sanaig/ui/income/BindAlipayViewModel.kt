/*
 * Holds the account use case, whose api the activity calls directly, and bindResult, which the
 * activity's Alipay handler posts to and its observer reads.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BindAlipayViewModel @Inject constructor(
    val userUseCase: AccountUseCase,
) : BaseViewModel() {

    val bindResult = MutableLiveData<BindAlipayViewState>()

}
