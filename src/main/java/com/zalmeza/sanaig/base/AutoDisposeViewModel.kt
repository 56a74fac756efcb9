package com.zalmeza.sanaig.base

import androidx.constraintlayout.core.state.OooO0o_2
import androidx.lifecycle.ViewModel
import callback2.AutoDisposeOwner
import callback2.EventConverter
import callback2.ScopeResolver
import io.reactivex.rxjava3.internal.operators.observable.o00O0O_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import reactive.AlipayAuthObservable
import reactive.ScopeProvider

open class AutoDisposeViewModel : ViewModel(), AutoDisposeOwner {
    enum class State {
        CREATED,
        CLEARED,
    }
    companion object {
        val DEFAULT_CONVERTER = OooO0o_2(7)
    }
    /**
     * Starts as CREATED. BehaviorSubject replays the latest state to each new subscriber.
     */
    val stateSubject = BehaviorSubject.createDefault(State.CREATED)

    final override fun getStateObservable(): AlipayAuthObservable<State> {
        return o00O0O_2(stateSubject)
    }

    final override fun getState(): Any? {
        return stateSubject.value
    }

    final override fun getEventConverter(): EventConverter<State> {
        return DEFAULT_CONVERTER
    }

    final override fun getScopeProvider(): ScopeProvider {
        return ScopeResolver.resolve(this)
    }

    override fun onCleared() {
        // CLEARED is emitted before super.onCleared, so state subscribers see it while the
        // ViewModel still exists.
        stateSubject.onNext(State.CLEARED)
        super.onCleared()
    }
}
