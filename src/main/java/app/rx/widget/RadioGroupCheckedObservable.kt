/*
 * Emits a radio group's checked button id: the current id right after subscribing, then ids from
 * the group's checked-change callback. The listener is also the disposable and detaches from the
 * group on dispose.
 */
package app.rx.widget

import android.widget.RadioGroup
import app.rx.base.ValueObservable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread

class RadioGroupCheckedObservable(val group: RadioGroup) :
    ValueObservable<Int>() {

    override fun subscribeListener(observer: Observer<in Int>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = CheckedChangeListener(group, observer)
        group.setOnCheckedChangeListener(listener)
        observer.onSubscribe(listener)
    }

    override fun getValue(): Int {
        return group.checkedRadioButtonId
    }

    class CheckedChangeListener(
        val group: RadioGroup,
        val observer: Observer<in Int>,
    ) : MainThreadDisposable(), RadioGroup.OnCheckedChangeListener {

        // Last emitted id, so that repeated callbacks for the same id are not emitted again.
        var lastChecked = -1

        override fun onDispose() {
            group.setOnCheckedChangeListener(null)
        }

        override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
            // lastChecked starts at -1 and records only ids emitted here, not the initial id from
            // getValue, so a callback repeating that id still emits once.
            if (!isDisposed && checkedId != lastChecked) {
                lastChecked = checkedId
                observer.onNext(checkedId)
            }
        }
    }
}
