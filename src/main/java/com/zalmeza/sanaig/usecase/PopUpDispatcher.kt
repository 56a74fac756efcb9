package com.zalmeza.sanaig.usecase

import background.BackgroundSchedulers
import com.blankj.utilcode.util.OooO00o_2
import com.blankj.utilcode.util.OooOo_2
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nim.uikit.business.uinfo.UserOnlineCache
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.library.model.G2PopUpResponse
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.User
import core.ApiResponse
import functions.ErrorConsumer
import functions.ValueConsumer
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import io.reactivex.rxjava3.internal.operators.observable.Oooo000_2
import io.reactivex.rxjava3.internal.operators.observable.o0OO00O_2
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.random.Random
import reactive.AlipayAuthObservable
import app.api.ActionHandler
import repository.CallbackHandler
import app.api.ResultRouter
import router.Router
import rxsupport.RxDefaults
import session.AccountState
import app.session.AppSettings
import app.session.UserSession
import timing.Timestamps
import uithread.UiSchedulers
import util.DateFormatter

class PopUpDispatcher
    (
    @JvmField val owner: LocationManager2,
    @JvmField val caseId: Int,
) : ValueConsumer, ErrorConsumer{
    // caseId 0 runs once per Long tick. Case 1 handles an upload response, case 2 a pop-up
    // response, and case 3 and the rest reset timing state.
    override fun accept(o: Any) {

        val onError = RxDefaults.ON_ERROR

        var user: User? = null

        when (caseId) {
            0 -> {

                val l = o as Long

                // Upload and refresh run on every tick, before any early exit from the pop-up
                // block.
                owner.uploadLocation()
                owner.refreshLocation()

                // Leaving the block skips the pop-up check for this tick
                do {

                    // The wechat channel skips the whole pop-up block. Online sync and the account
                    // fetches below still run.
                    if (AppSettings.channel() == "wechat"){
                        break
                    }

                    // Only male users are considered, and only while no pop-up request is in
                    // flight (userLoaded is false).
                    if (UserSession.getGender() == Gender.MALE && !owner.userLoaded && OooOo_2.OooO0O0()){
                        val timeInterval =  (UserSession.store?.getLong("kAVPopUpTime", 0
                        ) ?: 0L)
                        // A stored time of 0 means no pop-up was shown yet, so the cooldown check
                        // is skipped.
                        if  (timeInterval > 0) {
                            val lastCallDate = Date(
                                UserSession.store?.getLong(
                                    "kAVPopUpTime",
                                    0
                                ) ?: 0L
                            )
                            val diffSeconds = DateFormatter.diffSeconds(lastCallDate, 60000)
                            // absoluteValue also keeps the cooldown in force when the clock has
                            // moved backwards.
                            if (diffSeconds.absoluteValue < 10) {
                                break
                            }
                        }
                        // A user held back by caseId 2 is shown here once the call and chat
                        // screens are gone. The user is then cleared so it shows only once.
                        if (owner.currentUser != null &&
                            OooO00o_2.OooO00o() !is NERTCVideoCallActivity &&
                            OooO00o_2.OooO00o() !is P2PMessageActivity &&
                            OooOo_2.OooO0O0()) {
                            owner.currentUser?.let {
                                // The time is stored before navigating, which starts the cooldown
                                // checked above.
                                UserSession.store?.putLong("kAVPopUpTime",System.currentTimeMillis())
                                Router.getInstance()
                                    .build("/app/av/popup/call")
                                    .withParcelable("user", it)
                                    .navigation()
                            }
                            owner.currentUser = null
                            break
                        }

                        val lastLaunchDate = owner.lastLaunchDate

                        // lastLaunchDate is set when a pop-up response arrives. A new request
                        // waits at least 60 seconds after it.
                        if (lastLaunchDate != null) {
                            val diffSeconds = DateFormatter.diffSeconds(lastLaunchDate, 1000)
                            if (diffSeconds.absoluteValue < 60) {
                                break
                            }
                        }

                        // The request waits a random 5 to 14 seconds. StateFlagUpdater(owner, 2)
                        // sets userLoaded, and the checks above use it to block a second request.
                        val secondsDelta = Random.nextLong(5,15)
                        OooOOO_2(
                            Oooo000_2(
                                AlipayAuthObservable.just(ApiResponse.INSTANCE),
                                StartupConditionFilter(owner, 1)
                            ).subscribeOn(BackgroundSchedulers.IO),
                            StateFlagUpdater(owner, 2)
                        )
                            .delay(secondsDelta, TimeUnit.SECONDS)
                            .observeOn(UiSchedulers.mainThread())
                            .flatMap(RequestChainFunction(owner, 3))
                            .subscribe(PopUpDispatcher(owner, 2), onError)

                    }
                } while (false)

                UserOnlineCache.getInstance().syncOnline()

                // Online sync runs every tick, but the account fetches run at most once per 120
                // seconds.
                val lastSyncDate = AccountState.lastSyncDate

                if (lastSyncDate == null ||
                    DateFormatter.diffSeconds(lastSyncDate, 1000).absoluteValue >= 120) {

                    // The time is stored before the requests are sent, so a failing request is not
                    // retried on every tick.
                    AccountState.lastSyncDate = Date()

                    val repository = AccountState.repository
                    val io = BackgroundSchedulers.IO

                    o0OO00O_2(
                        repository.api.fetchAuthSummary(),
                        androidx.constraintlayout.core.state.OooO0O0_2(26)
                    )
                        .subscribeOn(io)
                        .subscribe(
                            androidx.constraintlayout.core.state.OooO0o_2(28),
                            CallbackHandler(11))

                    // The friend list is fetched only while real-person auth is missing.
                    if (!AccountState.isRealPeopleAuthed()) {
                        o0OO00O_2(
                            repository.api.fetchFriendList(),
                            androidx.constraintlayout.core.state.OooO0O0_2(22)
                        )
                            .subscribeOn(io)
                            .subscribe(
                                ActionHandler(5),
                                ResultRouter(5))
                    }
                }
            }

            1 -> {

                val event = o as ApiResponse

                owner.isLoading = false
                // The same Date is stored in lastUploadDate and passed to Timestamps.record.
                Timestamps.record(Date().also { owner.lastUploadDate = it })

                if (!owner.shouldLocate){
                    Oooo000_2(
                        AlipayAuthObservable.just(ApiResponse.INSTANCE),
                        PopUpDispatcher(owner, 5)
                    )
                        .subscribeOn(BackgroundSchedulers.IO)
                        .flatMap(StartupConditionFilter(owner, 3))
                        .subscribe(StateFlagUpdater(owner, 6), onError)
                }
            }
            2 -> {

                val response = o as G2PopUpResponse
                
                // Clearing userLoaded allows the next request. lastLaunchDate starts the 60-second
                // gap checked in caseId 0.
                owner.userLoaded = false

                owner.lastLaunchDate = Date()

                // Only the first user is used. A null or empty list shows nothing.
                user = response.getUsers()?.firstOrNull()
                
                if (user != null) {
                    if (OooO00o_2.OooO00o() !is NERTCVideoCallActivity
                        && OooO00o_2.OooO00o() !is P2PMessageActivity
                        && OooOo_2.OooO0O0()) {
                        UserSession.store?.run {
                            putLong("kAVPopUpTime", System.currentTimeMillis())
                        }
                        Router.getInstance()
                            .build("/app/av/popup/call")
                            .withParcelable("user", user)
                            .navigation()
                    } else {
                        // While a call or chat screen is in front, the user is kept for a later
                        // tick instead of interrupting.
                        owner.currentUser = user
                    }
                }
            }
            3 -> {

                val event = o as ApiResponse

                // nextLong excludes its upper bound, so the interval is between 30 and 89 seconds.
                owner.minIntervalSeconds = Random.nextLong(30, 90)
                owner.lastLocateDate = Date()
            }
            else -> {

                val event = o as ApiResponse

                owner.initialized = false
                owner.lastLocateDate = Date()
            }
        }
    }

    override fun test(
        o: Any
    ): Boolean {

        val event = o as ApiResponse

        // Passes only after an upload, while locating is not requested, and while the new-user
        // page flag is not set.
        return owner.lastUploadDate != null &&
                !owner.shouldLocate &&
                (UserSession.store?.getBoolean("kShowNewUserPage",false) != true)
    }
}
