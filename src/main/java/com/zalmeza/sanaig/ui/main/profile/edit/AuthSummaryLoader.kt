/*
 * Fetches the auth summary and delivers it to the profile edit view model. Applied to Unit, it
 * wraps the use case's getAuthSummary Single in SingleResumeNext, so on error the CallbackRouter
 * built with 4 supplies the replacement Single. Used as a consumer, it posts each AuthSummary to
 * authLiveData.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.AuthSummary
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Unit
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class AuthSummaryLoader(
    private val viewModel: ProfileEditViewModel
) : Consumer<Any>, Function<Any, Observable<AuthSummary>> {
    /**
     * A value that is not an AuthSummary throws ClassCastException. postValue allows this to run
     * off the main thread.
     */
    override fun accept(value: Any) {
        value as AuthSummary
        viewModel.authLiveData.postValue(value)
    }

    override fun apply(data: Any): Observable<AuthSummary> {
        // The input is only checked to be Unit; its value is unused.
        data as Unit
        return io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(
            viewModel.userUseCase.api.api.getAuthSummary(),
            CallbackRouter<Throwable, Single<AuthSummary>>(4)
        ).toObservable()
    }
}
