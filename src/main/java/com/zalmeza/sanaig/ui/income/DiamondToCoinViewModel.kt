package com.zalmeza.sanaig.ui.income

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import ui.CoinUseCase
import com.zalmeza.sanaig.base.BaseViewModel

class DiamondToCoinViewModel @ViewModelInject constructor(
    val coinUseCase: CoinUseCase,
) : BaseViewModel() {

    /**
     * Values are posted from an io thread, and each one hides the loading view.
     */
    val coinList = MutableLiveData<DiamondToCoinViewState>()

}
