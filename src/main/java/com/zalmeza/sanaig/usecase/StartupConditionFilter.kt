/*
 * Gates the location manager's pipelines on user initialization and owner flags, with caseId
 * choosing the rule. As a flatMap function it fetches the STARTUP record with retries, and any
 * failure resumes through ResultRouter.
 */
package com.zalmeza.sanaig.usecase

import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import app.api.ResultRouter
import app.retry.RetryFlatMapper
import app.session.AppSettings

class StartupConditionFilter
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int
) : Predicate<Any>, Function<Any, Observable<Unit>> {
    override fun apply(o: Any): Observable<Unit> {

        val event = o as Unit



        // apply ignores caseId, and each call gets a fresh retry counter.
        return owner.userRepository
            .fetchRecord("STARTUP")
            .retryWhen(RetryFlatMapper(Ref.IntRef(), 3, true))
            .onErrorResumeNext(ResultRouter(21))
    }

    override fun test(
        o: Any
    ): Boolean {

        return when (caseId) {
            0 -> {

                val event = o as Unit

                (owner.location != null ||
                        AppSettings.settings.getBoolean("kUserRejectLocation", false))
                        && AccountUseCase.isUserInitialized()
            }
            1 -> {

                val event = o as Unit

                // Case 1 blocks a second pop-up fetch while userLoaded marks one as pending.
                AccountUseCase.isUserInitialized() &&
                !owner.userLoaded
            }
            else -> {

                val event = o as Unit

                // Other cases pass only while a locate is pending and initialization has not yet
                // been done.
                AccountUseCase.isUserInitialized() &&
                owner.shouldLocate && !owner.initialized
            }
        }
    }
}
