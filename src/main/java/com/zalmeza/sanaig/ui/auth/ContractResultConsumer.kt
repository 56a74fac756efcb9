/*
 * Posts a new view state for each successful response: mode 0 stores the loaded contract, any
 * other mode flags success.
 */
package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.model.TransContractInfo
import io.reactivex.rxjava3.functions.Consumer

// mode 0 receives the contract info, any other mode marks success
class ContractResultConsumer(
    private val viewModel: TransContractViewModel,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 gets anything but a TransContractInfo;
                // postValue allows calls off the main thread.
                viewModel.state.postValue(TransContractViewState(isLoading = false, contractInfo = it as TransContractInfo))
            }
            else -> {
                viewModel.state.postValue(TransContractViewState(isLoading = false, isSuccess = true))
            }

        }
    }
}
