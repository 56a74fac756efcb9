/*
 * Routes many unrelated callbacks through one class whose constructor argument picks the
 * behaviour: most interface methods switch on caseId, so one instance can act as an RxJava mapper,
 * pair combiner, consumer, dialog listener or list click handler. Mappers turn errors into
 * ApiException forms, monthly data into display rows, events into LoginState values and feed
 * responses into lists, while consumers persist remote settings, start WeChat transfers or
 * payments, and open screens. State is shared only through the MMKV stores and the event bus.
 */
package com.zalmeza.sanaig.library.network

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.InComeSummary
import com.zalmeza.sanaig.library.model.IncomeMonthlySummary
import com.zalmeza.sanaig.library.model.IsChargeResponse
import com.zalmeza.sanaig.library.model.MonthlySummaryInfo
import com.zalmeza.sanaig.library.model.RemoteConfig
import com.zalmeza.sanaig.library.network.model.FeedResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.ui.income.MonthlySummaryItem
import com.zalmeza.sanaig.ui.login.LoginState
import com.zalmeza.sanaig.utils.WeChatUtils

import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

import analytics.Analytics

import dialog.CancelListener
import dialog.ConfirmListener

import errors.convertError
import errors.wrapError

import com.chad.library.adapter.base.listener.OnItemClickListener

import logging.Logger

import prefs.ConfigPrefs
import prefs.TipPrefs

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

import com.blankj.utilcode.util.StringUtils as ResUtils

import com.alibaba.android.arouter.launcher.ARouter as Router

import wechat.WeChatApi

/**
 * 合并多个消息回调的预处理回调分发器
 * @param caseId 回调处理的Case Id
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class CallbackDispatcher(val caseId: Int) : BiFunction, Function, CancelListener,
    Consumer, ConfirmListener, OnItemClickListener {

    /**
     * The caseId decides how value is cast, so a value of another type for the chosen case throws
     * ClassCastException. Any unlisted id, including ids meant for other interfaces, falls to the
     * else branch.
     */
    override fun apply(value: Any?): Any {
        return when (caseId) {
            // Ids 0, 1, 4 and 5 wrap the throwable while 2 and 3 convert it, and the ApiException
            // helper's result is returned as the mapped value.
            0 -> ApiException.wrapError(value as Throwable)
            1 -> ApiException.wrapError(value as Throwable)
            2 -> ApiException.convertError(value as Throwable)
            3 -> ApiException.convertError(value as Throwable)
            4 -> ApiException.wrapError(value as Throwable)
            5 -> ApiException.wrapError(value as Throwable)
            12 -> {
                val summary = value as IncomeMonthlySummary
                // Months are paired by index, so only the shorter list's length is used and extra
                // entries are dropped; e.g. 3 income months and 2 outcome months give 2 rows, and
                // an empty list on either side gives an empty result.
                val min = minOf(summary.income.size, summary.outCome.size)
                val summaries: MutableList<MonthlySummaryItem> = ArrayList()
                for (i in 0 until min) {
                    val income = summary.income[i]
                    val outCome = summary.outCome[i]
                    // The title is built from the income side only, so the outcome entry's own
                    // year and month are never checked to match.
                    val title = "${income.year} 年 ${income.month} 月"
                    summaries.add(MonthlySummaryItem(title, income, outCome, MonthlySummaryInfo(0)))
                }
                summaries
            }
            // Ids 17 and 18 only require the value to be Unit and emit a fixed LoginState; 18 adds
            // the "VerifyCode" text and swaps the two trailing flags relative to 17.
            17 -> {
                val event = value as Unit
                LoginState(4, "", true, false)
            }
            18 -> {
                val event = value as Unit
                LoginState(2, "VerifyCode", false, true)
            }
            20 -> {
                val response = value as FeedResponse
                // A null feeds list becomes an empty list so downstream code never receives null;
                // ids 20 and 21 behave identically.
                response.feeds ?: emptyList<FeedInfo>()
            }
            21 -> {
                val response = value as FeedResponse
                response.feeds ?: emptyList<FeedInfo>()
            }
            else -> {
                val error = value as Throwable
                // The value must still be a Throwable, and the result is the shared empty
                // Observable, which completes without emitting items.
                ObservableEmpty.INSTANCE
            }
        }
    }

    /**
     * Id 11 pairs an income summary with an auth summary; every other id pairs a coin summary with
     * a list whose element type is not checked.
     */
    override fun apply(t1: Any?, t2: Any?): Any {
        return when (caseId) {
            11 -> {
                val income = t1 as InComeSummary
                val auth = t2 as AuthSummary
                Pair(income, auth)
            }
            else -> {
                val coin = t1 as CoinSummary
                val order = t2 as List<*>
                Pair(coin, order)
            }
        }
    }

    /**
     * Id 6 stores remote config, 7 stores the charge flag, 13 starts a merchant transfer, 22 opens
     * the profile editor, and any other id treats the value as a payment response.
     */
    override fun accept(value: Any?) {
        when (caseId) {
            6 -> {
                with(value as RemoteConfig){
                    // If ConfigPrefs.mmkv is null, every write below is skipped silently through
                    // the safe calls.
                    val mmkv = ConfigPrefs.mmkv
                    mmkv?.putBoolean("kWelcomeCard", welcomeCard)
                    mmkv?.putBoolean("kUnlockWechat", unlockWechat)
                    mmkv?.putBoolean("kWechatWithDraw", wechatWithDraw)
                    mmkv?.putBoolean("kWechatDirectWithDraw", wechatDirectWithDraw)
                    mmkv?.putBoolean("kExchangeWechatTip", exchangeWechatTip)
                    mmkv?.putInt(
                        "kMaxLoadDay",
                        maxLoadDay
                    )
                    mmkv?.putInt(
                        "kLockHomeTownDay",
                        lockHomeTownDay
                    )
                    mmkv?.putInt(
                        "kNewUserDay", newUserDay
                    )
                    mmkv?.putFloat(
                        "kAlipayExtPercent", alipayExtPercent
                    )
                    mmkv?.putBoolean(
                        "kShowAlipayReward", showAlipayReward
                    )
                    mmkv?.putBoolean(
                        "kShowChangeAffinity", showChangeAffinity
                    )
                    mmkv?.putBoolean(
                        "kShowStopSingleCert", showStopSingleCert
                    )
                    mmkv?.putBoolean(
                        "kShowImageMessageReport", showImageMessageReport
                    )
                    // Optional strings are written only when they hold non-blank text, so an empty
                    // or missing value leaves the previously stored one in place rather than
                    // clearing it.
                    if (!messageCoin.isNullOrBlank()) {
                        mmkv?.putString(
                            "kMessageCoin",
                            messageCoin!!
                        )
                    }
                    if (!imageCoin.isNullOrBlank()) {
                        mmkv?.putString(
                            "kImageCoin",
                            imageCoin!!
                        )
                    }
                    if (!videoCallCoin.isNullOrBlank()) {
                        mmkv?.putString(
                            "kVideoCallCoin",
                            videoCallCoin!!
                        )
                    }
                    if (!audioCoin.isNullOrBlank()) {
                        mmkv?.putString(
                            "kAudioCoin",
                            audioCoin!!
                        )
                    }
                    if (!tooManyMessageTip.isNullOrBlank()) {
                        mmkv?.putString(
                            "kTooManyMessageTip",
                            tooManyMessageTip!!
                        )
                    }
                    if (!noCoinHittingTip.isNullOrBlank()) {
                        mmkv?.putString(
                            "kNoCoinHittingTip",
                            noCoinHittingTip!!
                        )
                    }
                    // Nullable numeric settings are stored only when present; the affinity values
                    // are narrowed with toFloat before storing.
                    femaleAVDuration?.let {
                        mmkv?.putLong(
                            "kFemaleAVDuration", it
                        )
                    }
                    avMinAffinity?.let {
                        mmkv?.putFloat(
                            "kAVMinAffinity", it.toFloat()
                        )
                    }
                    unlockMinAffinity?.let {
                        mmkv?.putFloat(
                            "kUnlockMinAffinity", it.toFloat()
                        )
                    }
                    unlockMaxAffinity?.let {
                        mmkv?.putFloat(
                            "kUnlockMaxAffinity", it.toFloat()
                        )
                    }
                    textStrategyAffinity?.let {
                        mmkv?.putFloat(
                            "kTextStrategyAffinity", it.toFloat()
                        )
                    }
                    imageStrategyAffinity?.let {
                        mmkv?.putFloat(
                            "kImageStrategyAffinity", it.toFloat()
                        )
                    }
                    incomeRateTip?.let {
                        mmkv?.putString(
                            "kIncomeRateTip",
                            it
                        )
                    }
                    // Unlike the strings above, this value is written without a blank check.
                    mmkv?.putString(
                        "kSpecialAffinityList",
                        specialAffinityList
                    )
                    // withDrawRate is passed on only when it is non-null.
                    withDrawRate?.let {
                        mmkv?.OooO0o(it)
                    }
                }
            }
            7 -> {
                val response = value as IsChargeResponse
                val mmkv = ConfigPrefs.mmkv
                // Each response overwrites the stored charge flag, whatever its previous value.
                mmkv?.putBoolean("kUserIsCharge", response.isCharge)
            }
            13 -> {
                // The value is the query string forwarded unchanged into the transfer request.
                val query = value as String
                // Merchant transfer needs an installed WeChat with a new enough API level
                if (WeChatApi.get().getWXAppSupportAPI() >= 620889344
                    && WeChatApi.get().isWXAppInstalled()
                ) {
                    val req = WXOpenBusinessView.Req()
                    req.businessType = "requestMerchantTransfer"
                    req.query = query
                    // A false result means the request was not handed to WeChat, so the failure
                    // goes to the same WechatWithDrawFailed channel as the missing-app case,
                    // letting one observer handle both.
                    if (!WeChatApi.get().sendReq(req)) {
                        // R.string.error_wechat_withdraw
                        val message = ResUtils.getString(2131820888)
                        LiveEventBus.get("WechatWithDrawFailed", Throwable::class.java)
                            .post(ApiException.Failure(message))
                    }
                } else {
                    // R.string.error_wechat_noinstall
                    val message = ResUtils.getString(2131820886)
                    LiveEventBus.get("WechatWithDrawFailed", Throwable::class.java)
                        .post(ApiException.Failure(message))
                }
            }
            22 -> {
                val event = value as Unit
                // The event is tracked before navigation and carries no properties.
                Analytics.track("edit_profile", null)
                Router.getInstance()
                Router.getInstance().build("/app/user/profile_editor").navigation()
            }
            else -> {
                // Every caseId not matched above lands here, so the value must be a
                // WeChatPayResponse or the cast throws.
                WeChatUtils.pay(value as WeChatPayResponse)
            }
        }
    }

    /**
     * Only id 15 reacts, setting the whitelist tip flag in TipPrefs; other ids ignore
     * confirmation.
     */
    override fun onConfirm() {
        when (caseId) {
            15 -> TipPrefs.mmkv?.putBoolean("kShowWhiteListTip", true)
            else -> {}
        }
    }

    override fun onCancel() {
        // Cancelling the dialog needs no further action
    }

    /**
     * Opens the profile of the tapped feed item's author regardless of caseId; the adapter item at
     * position must be a FeedInfo, and items without a user are ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Logger.d("$view $position")
        val feedInfo = adapter.data[position] as FeedInfo
        val user = feedInfo.detail.user
        if (user != null) {
            val userId = user.id
            Router.getInstance()
            // userId!! throws if the user exists but has no id, and the tracking call after it is
            // then never reached.
            Router.getInstance().build("/app/user/profile").withString("userId", userId!!).navigation()
            Analytics.track("feed_click_item", mapOf("user_id" to user.id))
        }
    }
}
