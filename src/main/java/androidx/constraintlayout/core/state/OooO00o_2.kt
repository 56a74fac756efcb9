package androidx.constraintlayout.core.state

import app.api.AppError
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Small functions and listeners merged into one class, chosen by [code]. 21, 26 and 29 turn the failure
 * of a Single request into the app's error type, 25 that of an Observable request; 18 is the OK
 * button of a tip pop-up, which only closes it.
 */
class OooO00o_2<T : Any, R : Any>(val code: Int) : Function<T, R>, OnConfirmListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (code) {
            21, 26, 29 -> Single.error<Any>(AppError.from(t as Throwable))
            25 -> Observable.error<Any>(AppError.from(t as Throwable))
            // 27: the task list request's failure.
            27 -> Observable.error<Any>(AppError.from(t as Throwable))
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun onConfirm() {
    }
}
