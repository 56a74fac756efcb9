/*
 * Holds uiState, the one LiveData that the settings Rx handlers post to from background threads
 * and SettingActivity observes, plus the injected AccountUseCase.
 */
package com.zalmeza.sanaig.ui.setting

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.AutoDisposeViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.utils.CityLocations
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingViewModel @Inject constructor(val userUseCase: AccountUseCase) : AutoDisposeViewModel() {
    val uiState = MutableLiveData<SettingViewState>()

    val helper: CityLocations = CityLocations()
}
