package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.request.AuthRealNameRequest
import common.ApiResponse
import functions.ResultConsumer

class RealNameSubmitFunction(
    private val submitViewModel: RealNameAuthViewModel,
    private val realName: String,
    private val idCard: String,
    private val returnUrl: String,
    private val bizCode: String
) : ResultConsumer {

    override fun apply(value: Any?): Any {
        // Only the type is checked; the response contents are not used to build the request.
        value as ApiResponse
        val submit = AuthRealNameRequest(bizCode, realName, idCard, returnUrl)
        val rawData = submitViewModel.userUseCase.api.yiliaoProvider.submitRealNameAuthInfo(submit)

        return io.reactivex.rxjava3.internal.operators.single.OooO0o_2(
            rawData,
            androidx.constraintlayout.core.state.OooO0OO_2(21)
        ).OooO0o0()
    }
}
