package androidx.constraintlayout.core.state

import autodispose2.lifecycle.LifecycleEndedException
import com.lxj.xpopup.interfaces.OnCancelListener
import com.zalmeza.sanaig.base.AutoDisposeViewModel
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.api.AppError
import app.session.UserSession
import com.zalmeza.sanaig.library.model.AuthSummary

/**
 * Small functions and listeners merged into one class, chosen by [code]. 7 gives the view-model
 * lifecycle event that ends a scope (CREATED ends at CLEARED; after CLEARED there is none); 8 is the
 * cancel button of a tip pop-up, which only closes it; 18 and 21 turn the failure of a Single /
 * Observable request into the app's error type; 28 stores the auth summary flags.
 */
class OooO0o_2<T : Any, R : Any>(val code: Int) : Function<T, R>, Consumer<T>, OnCancelListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when (code) {
            7 -> when (t as AutoDisposeViewModel.State) {
                AutoDisposeViewModel.State.CREATED -> AutoDisposeViewModel.State.CLEARED
                AutoDisposeViewModel.State.CLEARED -> throw LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.")
            }
            // 9: after the IM login; what the app synced here is not recoverable, so the trigger
            // itself is passed on.
            9 -> Observable.just(t)
            18 -> Single.error<Any>(AppError.from(t as Throwable))
            // 27: the favourite-removal request's failure.
            27 -> Single.error<Any>(AppError.from(t as Throwable))
            21 -> Observable.error<Any>(AppError.from(t as Throwable))
            // 12 and 20: the coin balance / charge list requests of the coin and charge screens.
            12, 20 -> Observable.error<Any>(AppError.from(t as Throwable))
            else -> throw IllegalStateException("no function for code $code")
        } as R
    }

    override fun accept(t: T) {
        when (code) {
            // 28: the auth summary's two flags go to the session store.
            28 -> {
                val summary = t as AuthSummary
                UserSession.store?.encode("kAuthRealName", summary.realNameAuth)
                UserSession.store?.encode("kAuthRealPeople", summary.realPeopleAuth)
            }
            else -> throw IllegalStateException("no consumer for code $code")
        }
    }

    override fun onCancel() {
    }
}
