/*
 * Turns a Unit trigger into one API request chosen by kind: kind 0 fetches the roam location, and
 * any other value calls getHomeLocation, whose result is Unit. Each Single first passes errors to
 * OooO00o_2(26). It is then turned into an Observable widened to Any. Any error still left goes to
 * a LoadingErrorHandler built with the view model and 0 or 2.
 */
package com.zalmeza.sanaig.ui.setting

import androidx.constraintlayout.core.state.OooO00o_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SettingActionFunction(private val viewModel: SettingViewModel, private val kind: Int) :
    Function<Unit, Observable<Any>> {
    override fun apply(resp: Unit): Observable<Any> {
        return when (kind) {
            0 -> {
                // GET /v1/account/location
                val location = viewModel.userUseCase.api.api.getRoamLocation()
                val observable =
                    location.onErrorResumeNext(OooO00o_2<Throwable, Single<com.zalmeza.sanaig.library.model.RoamLocation>>(26))
                        .toObservable()
                // map<Any> widens the element type so both branches return the same
                // Observable<Any> that apply declares.
                observable.map<Any> { it }.onErrorResumeNext(LoadingErrorHandler(viewModel, 0))
            }

            else -> {
                // DELETE /v1/account/location
                val deletion = viewModel.userUseCase.api.api.getHomeLocation()
                val observable =
                    deletion.onErrorResumeNext(OooO00o_2<Throwable, Single<Unit>>(26))
                        .toObservable()
                observable.map<Any> { it }.onErrorResumeNext(LoadingErrorHandler(viewModel, 2))
            }
        }
    }

}
