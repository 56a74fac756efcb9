package com.zalmeza.sanaig.ui.auth

import app.api.FileRepository
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// mode 0 loads the contract, any other mode runs the second request
class ContractRequestMapper(
    private val viewModel: TransContractViewModel,
    private val mode: Int
) : Function<Unit, ObservableSource<out Any>> {
    override fun apply(it: Unit): ObservableSource<out Any> {
        return when (mode) {
            // If dataSource is not a FileRepository, the cast throws and the error reaches
            // ErrorConsumer instead of a result.
            0 -> (viewModel.repository.dataSource as FileRepository).api.getTransContract()
                .map(androidx.constraintlayout.core.state.OooO0o_2(14))
            else -> (viewModel.repository.dataSource as FileRepository).api.signTransContract()
                .map(androidx.constraintlayout.core.state.OooO0O0_2(21))
        }
    }
}
