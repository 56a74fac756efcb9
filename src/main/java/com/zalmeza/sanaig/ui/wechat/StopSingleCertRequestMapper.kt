/*
 * Turns a user id into one certificate request for StopSingleCertViewModel, chosen by index. Both
 * branches widen their result to Observable<Any>, so one return type serves either request. The
 * certificate branch yields StopSingleCertInfo and the other branch yields Unit. Each Single first
 * gets the fallback given to onErrorResumeNext, and failures are then passed to
 * StopCertErrorHandler with a branch index.
 */
package com.zalmeza.sanaig.ui.wechat

import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0OO_2
import com.zalmeza.sanaig.library.model.StopSingleCertInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class StopSingleCertRequestMapper(val viewModel: StopSingleCertViewModel, val index: Int) :
    Function<String, Observable<Any>> {
    // index 0 loads the certificate (GET /v1/oosc/cert/{id}), any other index buys one
    // (POST /v1/oosc/cert/{id}, paid in coins)
    override fun apply(userId: String): Observable<Any> {
        val fileRepository = viewModel.repository
        // Every non-zero index takes this branch, so index 2 behaves exactly like index 1.
        if (index != 0) {
            val request = fileRepository.api.getOneStopCompleteCert(userId)
                .onErrorResumeNext(OooO0OO_2<Throwable, Single<Unit>>(29))
                .toObservable()
            // The handler always receives 1 here, whatever non-zero index chose the branch, e.g.
            // index 2 reports as 1.
            return request.map<Any> { it }.onErrorResumeNext(
                StopCertErrorHandler(
                    viewModel,
                    1
                )
            )
        }
        // Index 0 path
        val cert = fileRepository.api.getOtherCert(userId)
            .onErrorResumeNext(OooO00o_2<Throwable, Single<StopSingleCertInfo>>(29))
            .toObservable()
        return cert.map<Any> { it }.onErrorResumeNext(
            StopCertErrorHandler(
                viewModel,
                0
            )
        )
    }
}
