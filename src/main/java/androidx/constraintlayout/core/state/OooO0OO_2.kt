package androidx.constraintlayout.core.state

import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import app.api.AppError

/**
 * Small functions and listeners merged into one class, chosen by [code]. 12 is the OK button of a
 * tip pop-up, which only closes it; 28 turns the failure of an Observable request into the app's
 * error type.
 */
class OooO0OO_2<T : Any, R : Any>(val code: Int) : Function<T, R>, OnConfirmListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (code) {
            28 -> Observable.error<Any>(AppError.from(t as Throwable))
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun onConfirm() {
    }
}
