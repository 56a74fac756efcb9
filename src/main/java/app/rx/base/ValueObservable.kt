package app.rx.base

import app.rx.core.AlipayAuthObservable
import app.rx.core.Observer

abstract class ValueObservable<T> : AlipayAuthObservable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        // The current value is emitted right after the listener is attached, so each subscriber
        // starts with it.
        observer.onNext(getValue())
    }

    abstract fun subscribeListener(observer: Observer<in T>)

    abstract fun getValue(): T
}
