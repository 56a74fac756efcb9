/*
 * Sets the history view model to loading when type is 0; any other type posts the received value
 * as its view state.
 */
package com.zalmeza.sanaig.ui.mycoin

import io.reactivex.rxjava3.functions.Consumer

class MyCoinHistoryConsumer(@JvmField val viewModel: MyCoinHistoryViewModel,
  
  @JvmField val type: Int) : Consumer<Any> {
  
  override fun accept(t: Any) {
    if (type == 0) {
      viewModel.isLoading = true
    } else {
      viewModel.viewState.postValue(t as MyCoinHistoryViewModel.ViewState)
    }
  }
}
