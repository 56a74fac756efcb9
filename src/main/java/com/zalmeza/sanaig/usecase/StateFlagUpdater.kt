package com.zalmeza.sanaig.usecase

import core.ApiResponse
import functions.ErrorConsumer
import functions.ResultConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.o0OOO0o_2
import java.util.Date
import kotlin.random.Random

class StateFlagUpdater
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int,
) : ValueConsumer,ErrorConsumer, ResultConsumer{
    // caseId picks which owner flag this step sets. Any caseId other than 1, 2 or 4 also restarts
    // locating, with a new minimum interval from 30 to 89 seconds.
    override fun accept(o: Any) {

        val event = o as ApiResponse

        when (caseId) {
            1 -> {
                owner.isLoading = true
            }
            2 -> {
                owner.userLoaded = true
            }
            4 -> {
                owner.initialized = true
            }
            else -> {
                owner.shouldLocate = true
                owner.lastRequestDate = Date()
                owner.lastLocateDate = Date()
                owner.minIntervalSeconds = Random.nextLong(30, 90)
                owner.refreshLocation()
            }
        }
    }

    override fun apply(o: Any): Any {
        val e = o as Throwable


        // Every error clears userLoaded, so a later tick can start a new pop-up request.
        owner.userLoaded = false

        return o0OOO0o_2.OooO0oO
    }

    override fun test(o: Any): Boolean {

        val event = o as ApiResponse

        // caseId 0 needs only an initialized user. Every other caseId also needs shouldLocate.
        return when (caseId) {
            0 -> {
                UserSpace.isUserInitialized()
            }
            else -> {
                UserSpace.isUserInitialized() && owner.shouldLocate
            }
        }
    }
}
