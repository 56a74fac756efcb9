/*
 * Serves as the RxJava consumer and filter for the location manager's timers, with caseId choosing
 * the branch that runs and every branch working on the shared owner's state. Case 0 runs on each
 * tick. It uploads and refreshes the location, then may show a call pop-up or start a delayed
 * pop-up fetch. It also syncs online users and, at most every 120 seconds, refreshes the auth and
 * charge info. Case 2 receives the fetched pop-up. It either shows it or parks the user in
 * owner.currentUser, and a later tick shows the parked user. The "kAVPopUpTime" timestamp spaces
 * pop-ups apart across both paths.
 */
package com.zalmeza.sanaig.usecase

import io.reactivex.rxjava3.schedulers.Schedulers
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.rxjava3.internal.functions.Functions
import logging.ErrorLogger
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.uinfo.UserOnlineCache
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.G2PopUpResponse
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.User
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.random.Random
import io.reactivex.rxjava3.core.Observable
import app.api.ActionHandler
import app.api.ResultRouter
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.session.AppSettings
import app.session.UserSession
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Each instance is wired into one pipeline slot, so the object it receives must match the cast in
 * the branch its caseId selects.
 */
class PopUpDispatcher
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int,
) : Consumer<Any>, Predicate<Any> {
    override fun accept(o: Any) {

        // Subscriptions started here use RxJava's stock missing-handler consumer, so their errors
        // go to the global RxJava error hook.
        val onError = Functions.ON_ERROR_MISSING

        var user: User? = null

        when (caseId) {
            0 -> {

                val l = o as Long

                owner.uploadLocation()
                owner.refreshLocation()

                // Leaving the block skips the pop-up check for this tick
                do {

                    // Breaking out only skips the pop-up part, and the online sync and auth
                    // refresh below still run.
                    if (AppSettings.getChannel() == "wechat"){
                        break
                    }

                    // The pop-up path runs only for male users with no pop-up fetch already
                    // pending and the app in the foreground.
                    if (UserSession.gender == Gender.MALE && !owner.userLoaded && AppUtils.isAppForeground()){
                        // The stored value is epoch milliseconds of the last pop-up shown, and 0
                        // means none has been shown yet.
                        val timeInterval =  (UserSession.store?.getLong("kAVPopUpTime", 0
                        ) ?: 0L)
                        if  (timeInterval > 0) {
                            val lastCallDate = Date(
                                UserSession.store?.getLong(
                                    "kAVPopUpTime",
                                    0
                                ) ?: 0L
                            )
                            // A unit of 60000 gives the span in minutes, negative for past dates,
                            // hence the absolute value; a pop-up 7 minutes ago yields 7 and skips
                            // this tick.
                            val diffSeconds = TimeUtils.getTimeSpanByNow(lastCallDate, 60000)
                            if (diffSeconds.absoluteValue < 10) {
                                break
                            }
                        }
                        // A user parked by case 2 is shown only once no call or chat screen is on
                        // top, and showing it stamps kAVPopUpTime.
                        if (owner.currentUser != null &&
                            ActivityUtils.getTopActivity() !is NERTCVideoCallActivity &&
                            ActivityUtils.getTopActivity() !is P2PMessageActivity &&
                            AppUtils.isAppForeground()) {
                            owner.currentUser?.let {
                                UserSession.store?.putLong("kAVPopUpTime",System.currentTimeMillis())
                                Router.getInstance()
                                    .build("/app/av/popup/call")
                                    .withParcelable("user", it)
                                    .navigation()
                            }
                            // The parked user is cleared and the fetch below is skipped on this
                            // tick.
                            owner.currentUser = null
                            break
                        }

                        val lastLaunchDate = owner.lastLaunchDate

                        if (lastLaunchDate != null) {
                            // Here the unit is 1000, so this is seconds, and any tick within 60
                            // seconds of the last pop-up response is skipped.
                            val diffSeconds = TimeUtils.getTimeSpanByNow(lastLaunchDate, 1000)
                            if (diffSeconds.absoluteValue < 60) {
                                break
                            }
                        }

                        // The delay is 5 to 14 seconds. StateFlagUpdater case 2 sets userLoaded
                        // before the wait, so later ticks fail the filter while this fetch is
                        // pending, and the response arrives in case 2 of this class.
                        val secondsDelta = Random.nextLong(5,15)
                        Observable.just(Unit).filter(StartupConditionFilter(owner, 1))
                            .subscribeOn(Schedulers.io()).doOnNext(StateFlagUpdater(owner, 2))
                            .delay(secondsDelta, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(RequestChainFunction<Unit, Observable<G2PopUpResponse>>(owner, 3))
                            .subscribe(PopUpDispatcher(owner, 2), onError)

                    }
                } while (false)

                // This runs on every tick, whatever the pop-up check decided.
                UserOnlineCache.instance.syncOnline()

                val lastSyncDate = owner.lastSyncDate

                if (lastSyncDate == null ||
                    TimeUtils.getTimeSpanByNow(lastSyncDate, 1000).absoluteValue >= 120) {

                    // The date is stamped before the requests start, so a failed request is not
                    // retried until the next 120-second window.
                    owner.lastSyncDate = Date()

                    val repository = owner.userRepository
                    val io = Schedulers.io()

                    repository.fetchAuthSummary()
                        .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0O0_2(26))
                        .subscribeOn(io)
                        .subscribe(
                            androidx.constraintlayout.core.state.OooO0o_2<com.zalmeza.sanaig.library.model.AuthSummary, Any>(28),
                            { ErrorLogger.AppLogger.error(it) })

                    // Charge info is requested only while the user is not real-people authed.
                    if (!UserSession.isRealPeopleAuthed()) {
                        repository.api.api.getIsChargeInfo()
                            .onErrorResumeNext(androidx.constraintlayout.core.state.OooO0O0_2(22))
                            .subscribeOn(io)
                            .subscribe(
                                ActionHandler<com.zalmeza.sanaig.library.model.IsChargeResponse, Any>(5),
                                ResultRouter<Throwable, Any>(5))
                    }
                }
            }

            1 -> {

                val event = o as Unit

                // Case 1 runs after a location upload finishes, clearing isLoading and recording
                // the upload time that test requires.
                owner.isLoading = false
                owner.lastUploadDate = Date()

                // With no locate pending, this class's test gates a STARTUP record fetch.
                // StateFlagUpdater case 6 then uses its default branch to start a locate cycle.
                if (!owner.shouldLocate){
                    Observable.just(Unit).filter(PopUpDispatcher(owner, 5))
                        .subscribeOn(Schedulers.io())
                        .flatMap(StartupConditionFilter(owner, 3))
                        .subscribe(StateFlagUpdater(owner, 6), onError)
                }
            }
            2 -> {

                val response = o as G2PopUpResponse
                
                // Clearing userLoaded lets the next tick's filter admit another fetch, and
                // lastLaunchDate starts the 60-second cooldown checked in case 0.
                owner.userLoaded = false

                owner.lastLaunchDate = Date()

                // Only the first returned user is used, and a null or empty list shows nothing.
                user = response.users?.firstOrNull()
                
                if (user != null) {
                    if (ActivityUtils.getTopActivity() !is NERTCVideoCallActivity
                        && ActivityUtils.getTopActivity() !is P2PMessageActivity
                        && AppUtils.isAppForeground()) {
                        UserSession.store?.run {
                            putLong("kAVPopUpTime", System.currentTimeMillis())
                        }
                        Router.getInstance()
                            .build("/app/av/popup/call")
                            .withParcelable("user", user)
                            .navigation()
                    } else {
                        // The user is held here until a tick finds the app in the foreground with
                        // no call or chat screen on top.
                        owner.currentUser = user
                    }
                }
            }
            3 -> {

                val event = o as Unit

                // Case 3 picks a new interval from 30 to 89 seconds and stamps the locate time.
                owner.minIntervalSeconds = Random.nextLong(30, 90)
                owner.lastLocateDate = Date()
            }
            else -> {

                val event = o as Unit

                // Any other caseId clears initialized, so StartupConditionFilter's default case
                // can pass again.
                owner.initialized = false
                owner.lastLocateDate = Date()
            }
        }
    }

    override fun test(
        o: Any
    ): Boolean {

        val event = o as Unit

        // Passes only after at least one upload, with no locate pending and the new-user page flag
        // not set. A null store counts as not set.
        return owner.lastUploadDate != null &&
                !owner.shouldLocate &&
                (UserSession.store?.getBoolean("kShowNewUserPage",false) != true)
    }
}
