/*
 * Streams an EditText's text: its current text right after subscribing, then the CharSequence
 * passed to every onTextChanged call. The watcher is also the disposable and removes only itself
 * from the view on dispose, leaving other watchers attached.
 */
package app.rx.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.rx.base.ValueObservable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.MainThreadDisposable

class TextViewTextObservable(text: EditText) : ValueObservable<CharSequence>() {

    val textView: TextView = text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val view: TextView = textView
        val listener = TextWatcherListener(view, observer)
        observer.onSubscribe(listener)
        // addTextChangedListener adds to a list rather than replacing, so several subscriptions
        // can watch the same view at once.
        view.addTextChangedListener(listener)
    }

    override fun getValue(): CharSequence {
        return textView.text
    }

    class TextWatcherListener(
        val view: TextView,
        val observer: Observer<in CharSequence>,
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }
    }
}
