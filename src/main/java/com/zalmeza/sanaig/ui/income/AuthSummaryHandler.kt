/*
 * Loads the income home auth summary and posts it into the owner's view state. apply is meant as a
 * flatMap step: it zips the summary call with a user-profile fetch and keeps only the summary.
 * accept then posts that summary. Any failure on either stream posts an error state and ends the
 * stream empty, so accept is not called for that trigger.
 */
package com.zalmeza.sanaig.ui.income

import com.zalmeza.sanaig.library.model.AuthSummary
import app.session.UserSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class AuthSummaryHandler(val owner: InComeHomeViewModel):
    Consumer<AuthSummary>, Function<Unit, ObservableSource<AuthSummary>> {

    /**
     * Builds a new view state with only the summary set, so other fields take their default
     * values.
     */
    override fun accept(t: AuthSummary) {
        owner.state.postValue(InComeHomeViewModel.InComeHomeViewState(
            authSummary = t
        ))
    }

    override fun apply(ob: Unit): ObservableSource<AuthSummary> {
        // A failed summary call posts an error state and turns into an empty stream, so zip
        // completes without emitting.
        val authSummary = owner.repository.api.getAuthSummary().toObservable()
            .onErrorResumeNext { error ->
                owner.state.postValue(InComeHomeViewModel.InComeHomeViewState(error = error))
                Observable.empty()
            }
        // zip emits only once both sources have emitted, and the profile value is dropped. A
        // profile failure reaches the outer onErrorResumeNext and is posted as an error state.
        return Observable.zip(
            authSummary,
            owner.userUseCase.fetchUserProfile(UserSession.userId),
            BiFunction { summary: AuthSummary, _: Any -> summary }
        ).onErrorResumeNext { error ->
            owner.state.postValue(InComeHomeViewModel.InComeHomeViewState(error = error))
            Observable.empty()
        }
    }
}
