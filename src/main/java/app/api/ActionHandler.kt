/*
 * One object serves many RxJava and UI hooks, and the constructor's kind picks which branch each
 * hook runs. As an RxJava Function it does one of several jobs: it turns errors into failing
 * streams, passes only settled bills, builds view states, or unwraps feed items or users. As a
 * Consumer it saves remote config or the charge flag into RemoteConfig2.store, or opens the
 * profile editor. As a list click listener it opens a feed author's profile or a task's link. Each
 * branch casts its input, so a kind fed the wrong type throws ClassCastException.
 */
package app.api

import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import app.session.RemoteConfig2
import app.task.adapter.TaskItem
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.interfaces.OnCancelListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import logging.ErrorLogger
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.library.model.IsChargeResponse
import com.zalmeza.sanaig.library.model.RemoteConfig
import com.zalmeza.sanaig.library.model.TaskStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import com.zalmeza.sanaig.ui.login.LoginViewState
import com.zalmeza.sanaig.ui.main.task.TaskFragment

/** Shared callback whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ActionHandler<T : Any, R : Any>(val kind: Int) : Function<T, R>, Consumer<T>, OnCancelListener, BiFunction<Any, Any, R>, OnItemClickListener {

    /**
     * The adapter's backing list and the tapped position are handed on; kind 13 treats the list as
     * a feed, and any other kind treats it as a task list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val list = adapter.data
        when (kind) {
            13 -> onFeedItemClick(list, view, i)
            else -> onTaskItemClick(list, view, i)
        }
    }

    /**
     * Only TaskItem rows with IN_PROGRESS or DISABLED status react, and other rows and statuses do
     * nothing. Any throw, such as an index outside the list, is logged and swallowed.
     */
    private fun onTaskItemClick(list: List<*>, view: View, i: Int) {
        val i1 = TaskFragment.DEFAULT_TYPE
        try {
            val o = list.get(i)
            if (o is TaskItem) {
                val taskInfo = o.taskInfo
                // An in-progress task is logged with its id and then routed through ARouter by its
                // gotoURL.
                if (taskInfo.status == TaskStatus.IN_PROGRESS) {
                    AnalyticsTracker.logEvent("task_click_item", mapOf("task_id" to taskInfo.id))
                    val uri = Uri.parse(taskInfo.gotoURL)
                    ARouterProvider.getInstance()
                    ARouterProvider.getInstance().build(uri).navigation()
                } else if (taskInfo.status == TaskStatus.DISABLED) {
                    // A disabled task is still opened when its id is male_sign_in; every other
                    // disabled task only shows a short toast.
                    if (taskInfo.id == "male_sign_in") {
                        val uri = Uri.parse(taskInfo.gotoURL)
                        ARouterProvider.getInstance()
                        ARouterProvider.getInstance().build(uri).navigation()
                    } else {
                        ToastUtils.showShort("此任务在注册后在三天内有效，您不符合签到条件")
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.AppLogger.error(e)
        }
    }

    /**
     * The result is cast to R unchecked, so the caller's R must match what the kind builds. Kinds
     * 0–3, 6, 20 and else build an Observable or Single, kinds 10–12 build a view state, and kinds
     * 14 and 15 build a list. The cast is erased, so a mismatch only fails later, where the caller
     * uses R.
     */
    override fun apply(o: T): R {
        return when (kind) {
            // Kinds 0 and 1 turn a thrown error into an Observable that fails with the AppError
            // built from it, which suits onErrorResumeNext on Observable chains.
            0 -> {
                Observable.error<Any>(AppError.from(o as Throwable))
            }

            1 -> {
                Observable.error<Any>(AppError.from(o as Throwable))
            }

            // Kinds 2 and 3 do the same for Single chains.
            2 -> {
                Single.error<Any>(AppError.from(o as Throwable))
            }

            3 -> {
                Single.error<Any>(AppError.from(o as Throwable))

            }

            // A settled bill passes through, and an unsettled one fails the stream with
            // BillingIncompleteError, so downstream only ever sees settled bills.
            6 -> {
                val bill = o as G2Bill
                if (bill.settled) {
                    Observable.just(bill)
                } else {
                    Observable.error<G2Bill>(AppError.BillingIncompleteError)
                }
            }

            // The pair's first element must be an InComeSummary and its second an AuthSummary, or
            // the casts throw.
            10 -> {
                val pair = o as Pair<*, *>
                InComeHomeViewModel.InComeHomeViewState(
                    summary = pair.first as InComeSummary,
                    authSummary = pair.second as AuthSummary
                )
            }

            // Every Unit gives the same fixed state. A value of any other type throws
            // ClassCastException.
            11 -> {
                val order = (o as Unit)

                LoginViewState("", isBack = true)

            }

            // Same as kind 11, but this yields the VerifyCode state with canBack set.
            12 -> {
                val order = (o as Unit)

                LoginViewState("VerifyCode", canBack = true)

            }

            // A response whose items are null becomes an empty list, so subscribers never receive
            // null; kind 15 behaves the same way.
            14 -> {
                (o as FeedResponse).items ?: emptyList<FeedInfo>()
            }

            15 -> {
                (o as FeedResponse).items ?: emptyList<FeedInfo>()
            }
            // Kind 20 wraps a User directly, while every other kind expects a UserInfo and wraps
            // its user.
            20 -> Observable.just(o as User)

            else -> Observable.just((o as UserInfo).user)
        } as R
    }


    /**
     * Kinds 4 and 5 write into RemoteConfig2.store, and when the store is null every write is
     * skipped without error. Every other kind expects Unit and opens the profile editor.
     */
    override fun accept(result: T) {
        when (kind) {
            4 -> {
                val remoteConfig = result as RemoteConfig
                val mmkv = RemoteConfig2.store

                // Flags and day counts are written on every call and overwrite earlier values.
                mmkv?.putBoolean("kWelcomeCard", remoteConfig.enableWelcomeCard)
                mmkv?.putBoolean("kUnlockWechat", remoteConfig.enableUnlockWechat)
                mmkv?.putBoolean("kWechatWithDraw", remoteConfig.enableWechatWithDraw)
                mmkv?.putBoolean("kExchangeWechatTip", remoteConfig.enableExchangeWechatTip)
                mmkv?.putInt("kMaxLoadDay", remoteConfig.maxLoadDay)
                mmkv?.putInt("kLockHomeTownDay", remoteConfig.lockHomeTownDay)
                mmkv?.putInt("kNewUserDay", remoteConfig.newUserDay)

                mmkv?.putFloat("kAlipayExtPercent", remoteConfig.alipayExtPercent)


                mmkv?.putBoolean("kShowAlipayReward", remoteConfig.showAlipayReward)
                mmkv?.putBoolean("kShowChangeAffinity", remoteConfig.showChangeAffinity)
                mmkv?.putBoolean("kShowStopSingleCert", remoteConfig.showStopSingleCert)
                // Coin strings are written only when non-blank, so a blank or missing value keeps
                // whatever the store held before.
                if (!remoteConfig.messageCoin.isNullOrBlank()) {
                    mmkv?.putString("kMessageCoin", remoteConfig.messageCoin!!)
                }
                if (!remoteConfig.imageCoin.isNullOrBlank()) {
                    mmkv?.putString("kImageCoin", remoteConfig.imageCoin!!)
                }

                if (!remoteConfig.videoCallCoin.isNullOrBlank()) {
                    mmkv?.putString("kVideoCallCoin", remoteConfig.videoCallCoin!!)
                }
                if (!remoteConfig.audioCallCoin.isNullOrBlank()) {
                    mmkv?.putString("kAudioCoin", remoteConfig.audioCallCoin!!)
                }

                // Nullable numbers follow the same rule: null leaves the stored value unchanged.
                if (remoteConfig.femaleAVCallDuration != null) {
                    mmkv?.putLong("kFemaleAVDuration", remoteConfig.femaleAVCallDuration!!)
                }

                if (remoteConfig.avMinAffinity != null) {
                    mmkv?.putFloat("kAVMinAffinity", remoteConfig.avMinAffinity!!)
                }

                if (remoteConfig.unlockMinAffinity != null) {
                    mmkv?.putFloat("kUnlockMinAffinity", remoteConfig.unlockMinAffinity!!)
                }

                if (remoteConfig.unlockMaxAffinity != null) {
                    mmkv?.putFloat("kUnlockMaxAffinity", remoteConfig.unlockMaxAffinity!!)
                }
                if (remoteConfig.textStrategyAffinity != null) {
                    mmkv?.putFloat("kTextStrategyAffinity", remoteConfig.textStrategyAffinity!!)
                }

                if (remoteConfig.imageStrategyAffinity != null) {
                    mmkv?.putFloat("kImageStrategyAffinity", remoteConfig.imageStrategyAffinity!!)
                }


                // Unlike the coin strings, an empty tip is still stored; only null is skipped.
                if (remoteConfig.incomeRateTip != null) {
                    mmkv?.putString("kIncomeRateTip", remoteConfig.incomeRateTip!!)

                }

                // The affinity list string is written unconditionally on every call.
                mmkv?.putString("kSpecialAffinityList", remoteConfig.specialAffinityString)


            }

            5 -> {
                val chargeResponse = result as IsChargeResponse
                val mmkv = RemoteConfig2.store
                // The charged flag overwrites the stored one on every response.
                mmkv?.putBoolean("kUserIsCharge", chargeResponse.charged)
            }

            else -> {
                val profile = result as Unit

                // The edit event is logged before navigating to the profile editor route.
                AnalyticsTracker.logEvent("edit_profile", null)
                ARouterProvider.getInstance()
                ARouterProvider.getInstance().build("/app/user/profile_editor").navigation()
            }
        }
    }

    /**
     * After logging the view and position, this opens the tapped post's author profile by user id.
     * A post with no user does nothing, not even the analytics event. The cast throws if the row
     * is not a FeedInfo, and unlike the task path nothing here catches it.
     */
    private fun onFeedItemClick(list: List<*>, view: View, i: Int) {
        ErrorLogger.AppLogger.log("$view $i")
        val o = list.get(i) as FeedInfo
        val userBrief = o.content.user
        if (userBrief == null) {
            return
        }
        val userId = userBrief.id
        ARouterProvider.getInstance()
        ARouterProvider.getInstance().build("/app/user/profile")
            .withString("userId", userId).navigation()
        // The click is counted only after navigation has been requested.
        AnalyticsTracker.logEvent(
            "feed_click_item", mapOf(
                "user_id" to userBrief.id
            )
        )


    }

    /**
     * This ignores kind and always combines two results into a Pair, so it can act as a combiner
     * for two sources. The first value must be a CoinSummary and the second a List.
     */
    override fun apply(a: Any, b: Any): R {
        return Pair(a as CoinSummary, b as List<*>) as R
    }

    /** Kinds 7, 8, 9 and the rest are cancel buttons of pop-ups: closing the pop-up is all they do. */
    override fun onCancel() {
    }
}
