package app.api

import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import app.combine.PairCombiner
import app.dialog.CancelListener
import app.functions.ClickListener2
import app.functions.ResultConsumer
import app.functions.ValueConsumer
import app.lang.ApiResponse
import app.lang.KeyValue
import app.log.AppLogger
import app.net.MiscUtils
import app.prefs.AppPreferences
import app.router.ARouterProvider
import app.rx.AlipayAuthObservable
import app.storage.MapUtils
import app.support.StringLogUtils
import app.task.adapter.TaskItem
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
import com.zalmeza.sanaig.ui.income.BindAlipayActivity
import com.zalmeza.sanaig.ui.income.BindWechatActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import com.zalmeza.sanaig.ui.login.LoginViewState
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.task.TaskFragment
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity

/** Shared callback whose behaviour is selected by [kind]. */
class ActionHandler(val kind: Int) : ResultConsumer, ValueConsumer, CancelListener, PairCombiner, ClickListener2 {

    /**
     * Kind 13 treats the adapter data as feed items and every other kind as task items, so one
     * adapter must not mix the two.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val list = adapter.data
        when (kind) {
            13 -> onFeedItemClick(list, view, i)
            else -> onTaskItemClick(list, view, i)
        }
    }

    /**
     * Any failure here, such as an out-of-range index or a failed navigation, is caught and
     * logged. Entries that are not TaskItem, and statuses other than IN_PROGRESS and DISABLED, do
     * nothing.
     */
    private fun onTaskItemClick(list: List<*>, view: View, i: Int) {
        val i1 = TaskFragment.DEFAULT_TYPE
        try {
            val o = list.get(i)
            if (o is TaskItem) {
                val taskInfo = o.taskInfo
                if (taskInfo.status == TaskStatus.IN_PROGRESS) {
                    AnalyticsTracker.logEvent("task_click_item", MapUtils.mapOf(KeyValue("task_id", taskInfo.id)))
                    val uri = Uri.parse(taskInfo.gotoURL)
                    ARouterProvider.getInstance()
                    ARouterProvider.buildFromUri(uri).navigation()
                } else if (taskInfo.status == TaskStatus.DISABLED) {
                    // Only the "male_sign_in" task still navigates while DISABLED. Every other
                    // disabled task only shows a toast.
                    if (taskInfo.id == "male_sign_in") {
                        val uri = Uri.parse(taskInfo.gotoURL)
                        ARouterProvider.getInstance()
                        ARouterProvider.buildFromUri(uri).navigation()
                    } else {
                        ToastUtils.OooO0Oo("此任务在注册后在三天内有效，您不符合签到条件")
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.e(e)
        }
    }

    /**
     * Kinds 0 and 1 behave the same, as do kinds 2 and 3. Any kind not listed, including those
     * used by the other interfaces, falls to the last branch and expects a UserInfo.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> {
                return StringLogUtils.errorObservable(AppError.Companion, o as Throwable)
            }

            1 -> {
                return StringLogUtils.errorObservable(AppError.Companion, o as Throwable)
            }

            2 -> {
                MiscUtils.errorSingle(AppError.Companion, o as Throwable)
            }

            3 -> {
                MiscUtils.errorSingle(AppError.Companion, o as Throwable)

            }

            // Only settled bills pass downstream. Any other bill becomes a BillingIncompleteError.
            6 -> {
                val bill = o as G2Bill
                if (bill.isSettled) {
                    return AlipayAuthObservable.just(bill)
                }
                return AlipayAuthObservable.error(AppError.BillingIncompleteError)
            }

            // The pair's order is fixed: the first value must be an InComeSummary and the second
            // an AuthSummary, or the casts throw.
            10 -> {
                val pair = o as KeyValue<*, *>
                return InComeHomeViewModel.InComeHomeViewState(
                    inComeSummary = pair.first as InComeSummary,
                    authSummary = pair.second as AuthSummary
                )
            }

            // Every ApiResponse gives the same fixed state. A value of any other type throws
            // ClassCastException.
            11 -> {
                val order = (o as ApiResponse)

                return LoginViewState(4, "", true, false)

            }

            12 -> {
                val order = (o as ApiResponse)

                return LoginViewState(2, "VerifyCode", false, true)

            }

            // A null item list becomes an empty list, so subscribers never receive null.
            14 -> {
                return (o as FeedResponse).items ?: emptyList<FeedInfo>()
            }

            15 -> {
                return (o as FeedResponse).items ?: emptyList<FeedInfo>()
            }
            20 -> return AlipayAuthObservable.just(o as User)

            else -> return AlipayAuthObservable.just((o as UserInfo).user)
        }
    }


    /**
     * Kind 4 stores the remote config, kind 5 stores the charge flag, and any other kind opens the
     * profile editor.
     */
    override fun accept(result: Any) {
        when (kind) {
            4 -> {
                val remoteConfig = result as RemoteConfig
                // If mmkv is null, every write below is skipped without an error.
                val mmkv = AppPreferences.mmkv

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
                // Coin strings are written only when non-blank, so a missing or blank value keeps
                // the one stored earlier instead of clearing it.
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
                    // This value is stored under "kAudioCoin", and readers must use that key.
                    mmkv?.putString("kAudioCoin", remoteConfig.audioCallCoin!!)
                }

                // Optional numeric settings are written only when present, so an absent value
                // keeps the earlier one.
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


                // Only null is skipped here, so an empty tip overwrites the stored one, unlike the
                // coin strings.
                if (remoteConfig.incomeRateTip != null) {
                    mmkv?.putString("kIncomeRateTip", remoteConfig.incomeRateTip!!)

                }

                // This is written on every update, with no presence check.
                mmkv?.putString("kSpecialAffinityList", remoteConfig.specialAffinityString)


            }

            5 -> {
                val chargeResponse = result as IsChargeResponse
                val mmkv = AppPreferences.mmkv
                mmkv?.putBoolean("kUserIsCharge", chargeResponse.isCharged)
            }

            else -> {
                val profile = result as ApiResponse
                val i = ProfileFragment.DEFAULT_VALUE

                AnalyticsTracker.logEvent("edit_profile", null)
                ARouterProvider.getInstance()
                ARouterProvider.build("/app/user/profile_editor").navigation()
            }
        }
    }

    /**
     * There is no try block here. An index out of range, or an entry that is not a FeedInfo,
     * throws. A post with no user neither navigates nor logs.
     */
    private fun onFeedItemClick(list: List<*>, view: View, i: Int) {
        val i1 = FeedFragment.DEFAULT_VALUE
        AppLogger.d("$view $i")
        val o = list.get(i) as FeedInfo
        val userBrief = o.content.user
        if (userBrief == null) {
            return
        }
        val userId = userBrief.id
        ARouterProvider.getInstance()
        ARouterProvider.build("/app/user/profile")
            .withString("userId", userId).navigation()
        AnalyticsTracker.logEvent(
            "feed_click_item", MapUtils.mapOf(
                KeyValue("user_id", userBrief.id)
            )
        )


    }

    /**
     * Argument a must be a CoinSummary and b a List. They become the first and second values of
     * the pair, in that order.
     */
    override fun apply(a: Any, b: Any): Any {
        return KeyValue(a as CoinSummary, b as List<*>)
    }

    override fun onCancel() {
        when (kind) {
            7 -> {
                val i1 = BindAlipayActivity.requestCode
            }

            8 -> {
                val i1 = BindWechatActivity.requestCode

            }

            9 -> {
                val i1 = InComeHomeFragment.DEFAULT_VALUE

            }

            else -> {
                val i1 = UnlockWechatActivity.NO_FLAG
            }
        }
    }
}
