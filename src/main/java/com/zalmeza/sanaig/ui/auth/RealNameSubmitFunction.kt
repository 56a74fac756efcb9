package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.request.AuthRealNameRequest
import kotlin.Unit
import io.reactivex.rxjava3.functions.Function

class RealNameSubmitFunction(
    private val submitViewModel: RealNameAuthViewModel,
    private val realName: String,
    private val idCard: String,
    private val returnUrl: String,
    private val bizCode: String
) : Function {

    override fun apply(value: Any?): Any {
        // Only the type is checked; the response contents are not used to build the request.
        value as Unit
        val submit = AuthRealNameRequest(bizCode, realName, idCard, returnUrl)
        val rawData = submitViewModel.userUseCase.api.yiliaoProvider.submitRealNameAuthInfo(submit)

        return io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
            rawData,
            androidx.constraintlayout.core.state.OooO0OO_2(21)
        ).toObservable()
    }
}
