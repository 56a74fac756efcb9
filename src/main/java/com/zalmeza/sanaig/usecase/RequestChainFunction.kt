package com.zalmeza.sanaig.usecase

import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.library.network.model.request.HeartBeatRequest
import com.zalmeza.sanaig.ui.login.ProfileActionHandler
import core.ApiResponse
import functions.ErrorConsumer
import functions.ResultConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import app.api.ActionHandler
import app.api.AppError
import app.session.UserSession
import uithread.UiSchedulers

class RequestChainFunction
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int
) : ResultConsumer, ErrorConsumer{
    // caseIds 0 to 5 take an ApiResponse and return the next request. Case 6 and the default
    // branch take a Throwable, so the caseId must fit the slot the instance is wired into.
    override fun apply(o: Any): Any {
        when (caseId) {
            0 -> {

                val event = o as ApiResponse

                val authObservable = io.reactivex.rxjava3.internal.operators.single.OooO0o_2(
                    owner.userRepository.api.alipayAuthSource(),
                    androidx.constraintlayout.core.state.OooO0o_2(18)
                ).toObservable()
                return o0OO00O_2(authObservable, ProfileActionHandler(9))
            }
            2 -> {

                val event = o as ApiResponse

                val rq = HeartBeatRequest(
                    owner.location
                )
                val heartBeat = o0OO00O_2(
                    owner.userRepository.api.heartBeat(rq),
                    androidx.constraintlayout.core.state.OooO0OO_2(28)
                ).observeOn(UiSchedulers.mainThread())
                // Heartbeat results go to caseId 7, which lands in the default error branch below.
                return o0OO00O_2(heartBeat, RequestChainFunction(owner, 7))
            }
            3 -> {

                val event = o as ApiResponse

                val status = o0OO00O_2(
                    owner.userRepository.api.fetchStatus(),
                    ActionHandler(1)
                )
                return o0OO00O_2(status, StateFlagUpdater(owner, 5))
            }
            4 -> {

                val event = o as ApiResponse

                return o0OO00O_2(
                    owner.userRepository.fetchRecord("TIMER"),
                    ProfileActionHandler(10)
                )
            }
            5 -> {

                val event =  o as ApiResponse

                return o0OO00O_2(
                    owner.userRepository.fetchRecord("NO_CHAT"),
                    RequestChainFunction(owner, 6)
                )
            }
            6 -> {

                val e = o as Throwable

                owner.initialized = false

                return o0OOO0o_2.OooO0oO
            }
            else -> {

                val e = o as Throwable

                // Loading is cleared first and set again only for a network outage. Offline,
                // isLoading stays true; after any other error it is false.
                owner.isLoading = false

                when (e){
                    is AppError.NetworkUnavailableError -> {
                        owner.isLoading = true
                    }
                    is AppError.UnauthorizedError -> {
                        // An unauthorized error shows its message and then logs the user out.
                        ToastUtils.OooO0Oo(e.message)
                        UserSpace()
                        UserSpace.logout()
                    }
                }

                return o0OOO0o_2.OooO0oO
            }
        }
    }

    override fun test(
        o: Any
    ): Boolean {

        // The input is a Long, so this filter sits on a stream of Long values. It passes only
        // while a user exists who has no real-name auth.
        val l =  o as Long

        return UserSpace.isUserInitialized() &&
                !UserSession.hasRealNameAuthed()
    }
}
