/*
 * Applies the owner flag changes for side-effect slots in the location manager's pipelines, with
 * caseId choosing which flag changes. As an error fallback it clears userLoaded and completes
 * empty. As a filter it checks user initialization and, for most cases, a pending locate.
 */
package com.zalmeza.sanaig.usecase

import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import kotlin.random.Random

class StateFlagUpdater
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int,
) : Consumer<Any>, Predicate<Any>, Function<Throwable, Observable<Nothing>> {
    override fun accept(o: Any) {

        val event = o as Unit

        // Case 2 marks a pop-up fetch as pending. The default branch starts a locate cycle with a
        // new interval from 30 to 89 seconds and an immediate location refresh.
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

    // The error itself is ignored, and clearing userLoaded lets the next tick start another pop-up
    // fetch.
    override fun apply(o: Throwable): Observable<Nothing> {
        val e = o


        owner.userLoaded = false

        return Observable.empty()
    }

    override fun test(o: Any): Boolean {

        val event = o as Unit

        // Case 0 checks only initialization, while every other caseId also needs shouldLocate.
        return when (caseId) {
            0 -> {
                AccountUseCase.isUserInitialized()
            }
            else -> {
                AccountUseCase.isUserInitialized() && owner.shouldLocate
            }
        }
    }
}
