package com.zalmeza.sanaig.ui.mycoin

import functions.ValueConsumer

class MyCoinHistoryConsumer(@JvmField val viewModel: MyCoinHistoryViewModel,
  
  @JvmField val type: Int) : ValueConsumer<Any> {
  
  override fun accept(t: Any) {
    // Type 0 only raises the loading flag. Other types expect a ViewState.
    if (type == 0) {
      viewModel.showLoading = true
    } else {
      viewModel.viewState.postValue(t as MyCoinHistoryViewModel.ViewState)
    }
  }
}
