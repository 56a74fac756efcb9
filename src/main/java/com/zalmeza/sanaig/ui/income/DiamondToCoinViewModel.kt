/*
 * Exposes coinUseCase and coinList, the LiveData that DiamondToCoinFragment observes through
 * ResultObserver for the exchange options.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import ui.CoinUseCase
import com.zalmeza.sanaig.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiamondToCoinViewModel @Inject constructor(
    val coinUseCase: CoinUseCase,
) : BaseViewModel() {

    val coinList = MutableLiveData<DiamondToCoinViewState>()

}
