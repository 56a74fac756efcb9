/*
 * Holds the account use case whose API serves favourite fetch and removal, and the LiveData of
 * favourite screen states.
 */
package com.zalmeza.sanaig.ui.main.message

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase

class FavContactViewModel (val userUseCase: AccountUseCase) : BaseViewModel() {


    val stateLiveData : MutableLiveData<FavContactViewState> = MutableLiveData<FavContactViewState>()


}
