/*
 * Acts as both the function that turns a certify ID into a result query and the consumer that
 * records a submit response, linking the view model's submit and result steps.
 */
package com.zalmeza.sanaig.ui.auth

import com.zalmeza.sanaig.library.network.model.AuthRealNameResponse
import com.zalmeza.sanaig.library.network.model.AuthResultReponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

class RealNameAuthCallbacks(private val viewModel: RealNameAuthViewModel) :
    Function<String, Observable<AuthResultReponse>>, Consumer<Any> {

    override fun apply(value: String): Observable<AuthResultReponse> {
        val certifyId = value as String
        val userUseCase = viewModel.userUseCase
        val single = userUseCase.api.api.getRealNameAuthResult(certifyId)
        // Failures go through onErrorResumeNext, and the Single is then converted to match the
        // Observable return type.
        return single.onErrorResumeNext(
            androidx.constraintlayout.core.state.OooO0OO_2<Throwable, Single<AuthResultReponse>>(18)
        ).toObservable()
    }

    override fun accept(value: Any) {
        val response = value as AuthRealNameResponse
        // Keeps the certify ID on the view model, then posts the response as authRealNameInfo with
        // isSuccess left false.
        viewModel.certifyId = response.certifyId
        viewModel.resultLiveData.postValue(RealNameViewState(authRealNameInfo = response))
    }
}
