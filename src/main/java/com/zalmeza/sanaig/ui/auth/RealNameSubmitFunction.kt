/*
 * Maps a trigger value to the real-name submit call, building the request from the name, ID
 * number, return URL and business code captured at construction.
 */
package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.AuthRealNameResponse
import com.zalmeza.sanaig.library.network.model.request.AuthRealNameRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RealNameSubmitFunction(
    private val submitViewModel: RealNameAuthViewModel,
    private val realName: String,
    private val idCard: String,
    private val returnUrl: String,
    private val bizCode: String
) : Function<Unit, Observable<AuthRealNameResponse>> {

    /**
     * Builds AuthRealNameRequest in the order bizCode, realName, idCard, returnUrl, which differs
     * from the constructor order.
     */
    override fun apply(value: Unit): Observable<AuthRealNameResponse> {
        // The incoming value is not used to build the request.
        val submit = AuthRealNameRequest(bizCode, realName, idCard, returnUrl)
        val rawData = submitViewModel.userUseCase.api.api.submitRealNameAuth(submit)

        // Errors pass through onErrorResumeNext, then the Single is wrapped as an Observable.
        return rawData.onErrorResumeNext(
            androidx.constraintlayout.core.state.OooO0OO_2<Throwable, Single<AuthRealNameResponse>>(21)
        ).toObservable()
    }
}
