/*
 * Holds the CoinUseCase that the request mapper calls, and the state LiveData that consumers post
 * to and the activity observes.
 */
package com.zalmeza.sanaig.ui.auth

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.CoinUseCase

@HiltViewModel
class TransContractViewModel @Inject constructor(
    val repository: CoinUseCase
) : BaseViewModel() {

    val state = MutableLiveData<TransContractViewState>()
}
