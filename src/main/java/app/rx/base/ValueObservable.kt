/*
 * On each subscribe, lets the subclass attach its listener, then immediately emits the subclass's
 * current value from getValue.
 */
package app.rx.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(getValue())
    }

    abstract fun subscribeListener(observer: Observer<in T>)

    abstract fun getValue(): T
}
