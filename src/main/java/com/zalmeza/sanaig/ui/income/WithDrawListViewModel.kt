/*
 * Holds the withdraw list state that WithDrawListFragment both posts into and observes. It also
 * exposes the coin repository that the fragment loads from.
 */
package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ui.CoinUseCase
import javax.inject.Inject

@HiltViewModel
class WithDrawListViewModel @Inject constructor(val repository: CoinUseCase) :
    BaseViewModel() {

    val withDrawList = MutableLiveData<WithDrawListViewState>()

}
