package androidx.constraintlayout.core.state

import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.api.AppError

/**
 * Small functions and listeners merged into one class, chosen by [code]. 12 is the OK button of a
 * tip pop-up, which only closes it; 28 turns the failure of an Observable request into the app's
 * error type, 18, 21, 22 and 29 that of a Single request (real-name result / submit, real-people
 * result, stop-single certificate purchase).
 */
class OooO0OO_2<T : Any, R : Any>(val code: Int) : Function<T, R>, OnConfirmListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (code) {
            28 -> Observable.error<Any>(AppError.from(t as Throwable))
            18, 21, 22, 29 -> Single.error<Any>(AppError.from(t as Throwable))
            // 17: the daily sign-in request's failure.
            17 -> Observable.error<Any>(AppError.from(t as Throwable))
            // 23: the diamond exchange request's failure.
            23 -> Observable.error<Any>(AppError.from(t as Throwable))
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun onConfirm() {
    }
}
