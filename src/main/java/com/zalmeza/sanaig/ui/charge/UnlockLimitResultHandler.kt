/*
 * Ignores the Int it receives and posts a UiState carrying AppError.NoConnectionError on every
 * call.
 */
package com.zalmeza.sanaig.ui.charge

import app.api.AppError

internal class UnlockLimitResultHandler(private val viewModel: UnLockRechargeLimitViewModel) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        viewModel.uiState.postValue(
            UnLockRechargeLimitViewModel.UiState(error = AppError.NoConnectionError)
        )
    }
}
