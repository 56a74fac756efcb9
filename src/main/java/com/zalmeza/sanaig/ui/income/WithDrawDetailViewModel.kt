package com.zalmeza.sanaig.ui.income

import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.AutoDispose
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.usecase.AccountUseCase
import ui.CoinUseCase

class WithDrawDetailViewModel(
    private val repository: CoinUseCase,
    val userUseCase: AccountUseCase
) :
    BaseViewModel() {

    val stateLiveData = MutableLiveData<WithDrawDetailViewState>()

    /**
     * postValue works from any thread and delivers on the main thread. Several posts made before
     * delivery arrive as the last one only.
     */
    fun postState(state: WithDrawDetailViewState) {
        stateLiveData.postValue(state)
    }

    /**
     * Each call starts a new request, which is disposed with this view model.
     */
    fun loadAuthSummary() {
        userUseCase.fetchAuthSummary()
            .`as`(AutoDispose.autoDisposable<AuthSummary>(this))
            .subscribe(
                { postState(WithDrawDetailViewState.AuthSummaryState(it)) },
                { postState(WithDrawDetailViewState.ErrorState(it)) }
            )
    }

}
