/*
 * Holds the account use case used for the authWechat request and bindResult, which
 * BindWechatActivity posts to and observes through ActivityResultObserver.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BindWechatViewModel @Inject constructor(
    val userUseCase: AccountUseCase,
) : BaseViewModel() {

    val bindResult = MutableLiveData<BindWechatViewState>()

}
