/*
 * Turns clicks on a view into an Observable of Unit. Each subscription, made on the main thread
 * only, installs a click listener that is also the subscriber's disposable, so disposing it clears
 * the view's click listener.
 */
package app.rx.view

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread

class ViewClickObservable(val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ViewClickListener(view, observer)
        observer.onSubscribe(listener)
        // A view holds only one OnClickListener, so this replaces any earlier one and only the
        // newest subscription receives clicks.
        view.setOnClickListener(listener)
    }

    class ViewClickListener(
        val viewHolder: View,
        val observer: Observer<in Unit>,
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            viewHolder.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                // Every click emits the same Unit object.
                observer.onNext(Unit)
            }
        }
    }
}
