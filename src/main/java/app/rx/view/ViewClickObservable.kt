package app.rx.view

import android.view.View
import app.net.ApiResponse
import app.rx.core.AlipayAuthObservable
import app.rx.core.Observer
import app.rx.disposable.MainThreadDisposable
import app.rx.thread.MainThreadCheck

/**
 * Each subscription installs its own click listener on the view, replacing whatever listener the
 * view held.
 */
class ViewClickObservable(val view: View) : AlipayAuthObservable<ApiResponse>() {

    override fun subscribeActual(observer: Observer<in ApiResponse>) {
        // When the main-thread check fails, no listener is installed.
        if (!MainThreadCheck.verify(observer)) {
            return
        }
        val listener = ViewClickListener(view, observer)
        // The observer gets its disposable before any click can be delivered.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    class ViewClickListener(
        val viewHolder: View,
        val observer: Observer<in ApiResponse>,
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            // This clears the view's click listener, not only the one set here.
            viewHolder.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                // Every click emits the same ApiResponse object.
                observer.onNext(ApiResponse)
            }
        }
    }
}
