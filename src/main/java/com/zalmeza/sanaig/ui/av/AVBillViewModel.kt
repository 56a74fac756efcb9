/*
 * Holds the bill screen's IMUseCase and a lazily created LiveData of AVBillViewState.
 */
package com.zalmeza.sanaig.ui.av

import androidx.lifecycle.MutableLiveData
import com.netease.yunxin.nertc.usecase.IMUseCase
import com.zalmeza.sanaig.base.BaseViewModel

class AVBillViewModel : BaseViewModel() {
    val imUseCase: IMUseCase = IMUseCase()

    val viewState: MutableLiveData<AVBillViewState> by lazy { MutableLiveData() }

}
