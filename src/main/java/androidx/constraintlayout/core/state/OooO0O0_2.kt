package androidx.constraintlayout.core.state

import app.api.AppError
import com.lxj.xpopup.interfaces.OnCancelListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Small functions and listeners merged into one class, chosen by [code]. 22, 24, 25, 26 and 27 turn the failure
 * of an Observable request into the app's error type; 12 is the cancel button of a tip pop-up, which
 * only closes it.
 */
class OooO0O0_2<T : Any, R : Any>(val code: Int) : Function<T, R>, OnCancelListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (code) {
            22, 24, 25, 26, 27 -> Observable.error<Any>(AppError.from(t as Throwable))
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun onCancel() {
    }
}
