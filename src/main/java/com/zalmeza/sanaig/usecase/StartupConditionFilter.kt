package com.zalmeza.sanaig.usecase

import core.ApiResponse
import functions.ErrorConsumer
import functions.ResultConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import app.api.ResultRouter
import rxext.withRetry
import app.session.AppSettings

class StartupConditionFilter
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int
) : ErrorConsumer, ResultConsumer{
    override fun apply(o: Any): Any {

        val event = o as ApiResponse



        return o0OO00O_2(
            owner.userRepository
                .fetchRecord("STARTUP")
                .withRetry(3, true),
            ResultRouter(21)
        )
    }

    override fun test(
        o: Any
    ): Boolean {

        // caseId 0 accepts a stored refusal of location in place of a location, so a user who
        // refused location still passes.
        return when (caseId) {
            0 -> {

                val event = o as ApiResponse

                (owner.location != null ||
                        AppSettings.mmkv.getBoolean("kUserRejectLocation", false))
                        && UserSpace.isUserInitialized()
            }
            1 -> {

                val event = o as ApiResponse

                // caseId 1 blocks while a pop-up request is already in flight.
                UserSpace.isUserInitialized() &&
                !owner.userLoaded
            }
            else -> {

                val event = o as ApiResponse

                // Other caseIds pass only when locating is requested and initialized is still
                // false.
                UserSpace.isUserInitialized() &&
                owner.shouldLocate && !owner.initialized
            }
        }
    }
}
