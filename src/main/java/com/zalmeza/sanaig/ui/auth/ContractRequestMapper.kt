package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.model.TransContractInfo
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// mode 0 loads the contract, any other mode runs the second request
class ContractRequestMapper(
    private val viewModel: TransContractViewModel,
    private val mode: Int
) : Function<Unit, ObservableSource<out Any>> {
    override fun apply(it: Unit): ObservableSource<out Any> {
        return when (mode) {
            // GET /v1/wallet/transfer-contract; a failure reaches ErrorConsumer as the app's error.
            0 -> viewModel.repository.api.getTransContract()
                .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0o_2<Throwable, ObservableSource<TransContractInfo>>(21))
            // POST /v1/wallet/transfer-contract
            else -> viewModel.repository.api.sendTransferContract()
                .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0o_2<Throwable, ObservableSource<Unit>>(21))
        }
    }
}
