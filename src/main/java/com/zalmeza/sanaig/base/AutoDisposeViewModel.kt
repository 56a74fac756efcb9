/*
 * Lets a ViewModel act as an AutoDispose scope. A BehaviorSubject starts at CREATED and receives
 * CLEARED in onCleared. requestScope resolves the scope from this lifecycle, with
 * DEFAULT_CONVERTER mapping each state to its ending event.
 */
package com.zalmeza.sanaig.base

import androidx.constraintlayout.core.state.OooO0o_2
import androidx.lifecycle.ViewModel
import autodispose2.lifecycle.CorrespondingEventsFunction
import autodispose2.lifecycle.LifecycleScopeProvider
import autodispose2.lifecycle.LifecycleScopes
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.CompletableSource

open class AutoDisposeViewModel : ViewModel(), LifecycleScopeProvider<AutoDisposeViewModel.State> {
    enum class State {
        CREATED,
        CLEARED,
    }
    companion object {
        val DEFAULT_CONVERTER = OooO0o_2<State, State>(7)
    }
    val stateSubject = BehaviorSubject.createDefault(State.CREATED)

    final override fun lifecycle(): Observable<State> {
        // Wrapping the subject hides it, so subscribers cannot cast it back and push states
        // themselves.
        return ObservableHide(stateSubject)
    }

    final override fun peekLifecycle(): State? {
        // A BehaviorSubject always holds its latest state, so this returns CREATED until onCleared
        // runs.
        return stateSubject.value
    }

    final override fun correspondingEvents(): CorrespondingEventsFunction<State> {
        return CorrespondingEventsFunction { DEFAULT_CONVERTER.apply(it) }
    }

    final override fun requestScope(): CompletableSource {
        return LifecycleScopes.resolveScopeFromLifecycle(this)

    }

    override fun onCleared() {
        // Emitted before super.onCleared so scoped subscriptions are disposed while the ViewModel
        // is still intact.
        stateSubject.onNext(State.CLEARED)
        super.onCleared()
    }
}
