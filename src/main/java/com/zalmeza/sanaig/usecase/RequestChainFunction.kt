/*
 * Turns an event into the next network request for the location manager's pipelines, with caseId
 * selecting the request. Each request carries error fallbacks, so a failure ends the chain with
 * owner flags reset instead of reaching the subscriber. Cases 6 and the default take the error,
 * update the owner, and return an empty observable that completes the chain without a value.
 */
package com.zalmeza.sanaig.usecase

import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.library.network.model.request.HeartBeatRequest
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import app.api.ActionHandler
import app.api.AppError
import app.session.UserSession
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RequestChainFunction<T : Any, R : Any>
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int
): Function<T, R>, Predicate<T> {
    // caseIds 0 to 5 take an Unit and return the next request. Case 6 and the default
    // branch take a Throwable, so the caseId must fit the slot the instance is wired into.
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R = applyCase(o) as R

    private fun applyCase(o: Any): Any {
        when (caseId) {
            0 -> {

                val event = o as Unit

                // The VIP info single becomes an observable with two layers of error fallback.
                val authObservable = owner.userRepository.api.api.getVipInfo()
                    .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0o_2(18)).toObservable()
                return authObservable.onErrorResumeNext(ProfileActionHandler(9))
            }
            2 -> {

                val event = o as Unit

                // The heartbeat carries the owner's current location, and its errors go to the
                // default branch through caseId 7.
                val rq = HeartBeatRequest(
                    owner.location
                )
                val heartBeat = owner.userRepository.api.api.sendHeartbeat(rq)
                    .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0OO_2(28))
                    .observeOn(AndroidSchedulers.mainThread())
                return heartBeat.onErrorResumeNext(RequestChainFunction<Throwable, Observable<Unit>>(owner, 7))
            }
            3 -> {

                val event = o as Unit

                val status = owner.userRepository.api.api.getPopWindow()
                    .onErrorResumeNext(ActionHandler(1))
                // If getPopWindow fails, StateFlagUpdater.apply clears userLoaded so a later tick
                // can fetch again.
                return status.onErrorResumeNext(StateFlagUpdater(owner, 5))
            }
            4 -> {

                val event = o as Unit

                return owner.userRepository.fetchRecord("TIMER")
                    .onErrorResumeNext(ProfileActionHandler(10))
            }
            5 -> {

                val event =  o as Unit

                // A failed NO_CHAT fetch goes to case 6, which clears initialized.
                return owner.userRepository.fetchRecord("NO_CHAT")
                    .onErrorResumeNext(RequestChainFunction<Throwable, Observable<Unit>>(owner, 6))
            }
            6 -> {

                val e = o as Throwable

                owner.initialized = false

                return Observable.empty<Nothing>()
            }
            else -> {

                val e = o as Throwable

                // isLoading is cleared for most errors but set again on NetworkUnavailableError.
                // An UnauthorizedError shows its message and logs the user out.
                owner.isLoading = false

                when (e){
                    is AppError.NetworkUnavailableError -> {
                        owner.isLoading = true
                    }
                    is AppError.UnauthorizedError -> {
                        ToastUtils.showShort(e.message)
                        AccountUseCase.logout()
                    }
                }

                return Observable.empty<Nothing>()
            }
        }
    }

    override fun test(o: T): Boolean {

        val l =  o as Long

        // Passes for an initialized user who is not yet real-name authed.
        return AccountUseCase.isUserInitialized() &&
                !UserSession.isRealNameAuthed()
    }
}
